/*
 * Lets the user place picture stickers and text stickers over a background image on a
 * LOVE_StickerView, then save the result as a PNG and open the share screen with the file path.
 * onCreate sets the layout, and initComponents then binds the views, wires the buttons, sets up
 * the sticker view and its background, and fills the font strip. The fields textContent, textColor
 * and typeface hold the styling of the text being edited. Adding text sets all three, and touching
 * a text sticker copies them from that sticker. The font, color and edit callbacks rebuild a new
 * TextSticker from them and hand it to stickerView.replace. Font, color and edit actions only work
 * once an add has set currentSticker.
 */
package com.landeza.infosys.gifloveu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.landeza.infosys.gifloveu.LOVE_sticker.LOVE_StickerView;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DeleteIconEvent;
import unnamed.DrawableSticker;
import unnamed.FlipIconEvent;
import unnamed.FontAdapter;
import unnamed.Sticker;
import unnamed.StickerGridAdapter;
import unnamed.StickerIcon;
import unnamed.TextSticker;
import unnamed.ZoomIconEvent;

/**
 * Implements both listener interfaces so the color picker reports through onColorSelected and the
 * font strip reports through onFontSelected on this same instance.
 */
public class LOVE_StickerTextActivity extends Activity implements ColorPickerDialogListener, FontAdapter.OnFontSelectedListener
{
    /**
     * Holds every placed sticker; its createBitmap output is the image that saveImage writes to
     * disk.
     */
    public LOVE_StickerView stickerView;
    public ImageView backgroundImage;
    public ImageView stickerButton;
    public ImageView textButton;
    public ImageView saveButton;
    /**
     * textLayout and menuLayout are toggled as a pair: the text button shows textLayout and hides
     * menuLayout, and done or back reverses that.
     */
    public LinearLayout textLayout;
    public LinearLayout menuLayout;
    public ImageView addColorButton;
    public ImageView addFontButton;
    public ImageView addTextButton;
    public ImageView updateFontButton;
    public ImageView doneButton;
    public ImageView backButton;


    /**
     * Shown by the add-font button and hidden with INVISIBLE by done and back, so it keeps its
     * place in the layout while hidden.
     */
    public RecyclerView fontRecyclerView;
    /**
     * File names found under the LOVE_font asset folder, in listing order; the position
     * FontAdapter reports is an index into this list.
     */
    public List<String> fontNames;
    public FontAdapter fontAdapter;
    /**
     * Bitmaps of the sticker tab loaded last; grid positions index straight into it, so it must be
     * the same list the current grid adapter shows.
     */
    public List<Bitmap> stickerBitmaps;
    public StickerGridAdapter stickerAdapter;

    /**
     * Resource id of the background, read from the launching intent.
     */
    public int drawableRes;
    /**
     * Stays null until the first non-empty text is added; instanceof is false for null, so the
     * checks on it work as a "text was added" gate.
     */
    public TextSticker currentSticker;
    /**
     * typeface, textColor and textContent are written by add, color, edit and touch-down, and read
     * by every rebuild.
     */
    public Typeface typeface;
    public int textColor;
    public String textContent;

    /*Banner*/
    public LinearLayout bannerLayout;
    /**
     * Created only when the network check in onCreate passes, so it stays null when the device was
     * offline at start.
     */
    public BannerView banner;
    public LinearLayout bottomBannerLayout;



    /**
     * selectedFont is a position in fontNames, so the asset path becomes LOVE_font/ plus that file
     * name; for example, position 0 loads the first listed file.
     */
    @Override
    public void onFontSelected(int selectedFont)
    {
        if (this.currentSticker instanceof TextSticker) {
            // The new typeface is kept in the field, so later color and text edits rebuild with
            // this font rather than the previous one.
            this.typeface = Typeface.createFromAsset(getAssets(), "LOVE_font/" + fontNames.get(selectedFont));
            // Each change builds a fresh TextSticker from the saved textContent, typeface and textColor and
            // hands it to stickerView.replace. currentSticker itself is never replaced here, so it keeps
            // the instance from the last add.
            TextSticker stickerText = new TextSticker(this);
            stickerText.setText(this.textContent);
            stickerText.setTypeface(this.typeface);
            stickerText.setTextColor(this.textColor);
            stickerText.resizeText();
            // The rebuilt sticker gets no drawable here, unlike the one made in showAddTextDialog.
            this.stickerView.replace(stickerText);
        } else {
            // Shown while no text has been added yet; the tapped font is not stored in that case.
            Toast.makeText(getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onColorSelected(int dialogId, int selectedColor)
    {
        // dialogId is ignored and a picked color is dropped silently until text exists. The color
        // is stored before rebuilding so later font and text edits keep it.
        if (this.currentSticker instanceof TextSticker) {
            this.textColor = selectedColor;
            TextSticker stickerText = new TextSticker(this);
            stickerText.setText(this.textContent);
            stickerText.setTypeface(this.typeface);
            stickerText.setTextColor(this.textColor);
            stickerText.resizeText();
            this.stickerView.replace(stickerText);
        }
    }

    /**
     * Required by ColorPickerDialogListener; closing the picker without a choice changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId)
    {

    }

    /**
     * Renders the sticker view to a bitmap and writes it as a PNG into the AppUtils.FOLDER_NAME
     * folder under external storage. The file is named from the current time, so a save at
     * 14:05:09 ends in _140509.png. Two saves in the same second get the same name, and the later
     * one overwrites the file.
     */
    public final void saveImage()
    {
        Bitmap bitmap = this.stickerView.createBitmap();
        String file_path = Environment.getExternalStorageDirectory().toString() + File.separator + AppUtils.FOLDER_NAME + File.separator;
        File productImage = new File(file_path, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        File dir = new File(file_path);
        // mkdir creates only this last folder, so the storage root above it has to exist already.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // try-with-resources closes the stream on every path, and a false return from compress is
        // turned into an IOException so it takes the same toast-and-return path as a write error.
        try (FileOutputStream output = new FileOutputStream(productImage)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) throw new IOException();
            output.flush();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_LONG).show();
            // Returning here means the share screen opens only after the PNG has been written in
            // full.
            return;
        }
        // The Bitmap extra carries the saved file's absolute path, not the bitmap, and iden is
        // sent as the string 2.
        Intent i = new Intent(this.getApplicationContext(), LOVE_ShareActivity.class);
        i.putExtra("iden", "2");
        i.putExtra("Bitmap", productImage.getAbsolutePath());
        startActivity(i);
    }

    /**
     * Opens a translucent, untitled dialog with seven category tabs above a sticker grid. Each tab
     * swaps in the bitmaps of one asset folder. Tapping a grid cell adds that bitmap as a
     * DrawableSticker and closes the dialog, so each opening adds at most one sticker.
     */
    public final void showStickerDialog()
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.love_sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The back key still cancels because the dialog is cancelable, but a touch outside it does
        // not.
        dialog.setCanceledOnTouchOutside(false);
        ImageView back = dialog.findViewById(R.id.back_dialog);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        final LinearLayout firstLayout = dialog.findViewById(R.id.c1);
        final LinearLayout secondLayout = dialog.findViewById(R.id.c2);
        final LinearLayout thirdLayout = dialog.findViewById(R.id.c3);
        final LinearLayout fourthLayout = dialog.findViewById(R.id.c4);
        final LinearLayout fifthLayout = dialog.findViewById(R.id.c5);
        final LinearLayout sixthLayout = dialog.findViewById(R.id.c6);
        final LinearLayout seventhLayout = dialog.findViewById(R.id.c7);

        this.stickerBitmaps = new ArrayList();

        final GridView stickerList = dialog.findViewById(R.id.gridStickerList);

        // The grid opens on the LOVE_small_emoji set, the same folder the first tab loads.
        this.stickerBitmaps = AppUtils.getBitmapsFromAssets(this, "LOVE_small_emoji");
        this.stickerAdapter = new StickerGridAdapter(getApplicationContext(), this.stickerBitmaps);
        stickerList.setAdapter(this.stickerAdapter);

        // Each tab highlights itself and loads the stickers of its asset folder
        firstLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Only the first argument gets the highlight color; the other six all get
                // colorPrimary, so their order does not matter.
                highlightSelectedTab(firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout);
                // stickerBitmaps is a field, so after this reload the item listener below reads
                // the list of the tab tapped last.
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_small_emoji");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        secondLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                highlightSelectedTab(secondLayout, firstLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout);
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_love");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        thirdLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                highlightSelectedTab(thirdLayout, secondLayout, firstLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout);
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_animal");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        fourthLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                highlightSelectedTab(fourthLayout, secondLayout, thirdLayout, firstLayout, fifthLayout, sixthLayout, seventhLayout);
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_emoji");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        fifthLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                highlightSelectedTab(fifthLayout, secondLayout, thirdLayout, fourthLayout, firstLayout, sixthLayout, seventhLayout);
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_boom");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        sixthLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                highlightSelectedTab(sixthLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, firstLayout, seventhLayout);
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_hat");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        seventhLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                highlightSelectedTab(seventhLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, firstLayout);
                stickerBitmaps.clear();
                stickerBitmaps = AppUtils.getBitmapsFromAssets(LOVE_StickerTextActivity.this, "LOVE_birthday");
                stickerAdapter = new StickerGridAdapter(getApplicationContext(), stickerBitmaps);
                stickerList.setAdapter(stickerAdapter);
            }
        });
        // Position i matches stickerBitmaps because that same list was passed to the grid's
        // current adapter.
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Wraps the bitmap with the activity's resources so the drawable uses the screen
                // density.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), stickerBitmaps.get(i));
                stickerView.addSticker(new DrawableSticker(drawable));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for one line of text and, if it is non-empty, creates a fresh text sticker styled black
     * in Arial.ttf and adds it to the sticker view as the new currentSticker.
     */
    public final void showAddTextDialog()
    {
        new MaterialDialog.Builder(this)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("Add text", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input)
                    {
                        // Empty input leaves the earlier sticker and the stored styling as they
                        // were.
                        if (input.length() != 0) {
                            LOVE_StickerTextActivity.this.currentSticker = new TextSticker(LOVE_StickerTextActivity.this);
                            LOVE_StickerTextActivity.this.textContent = String.valueOf(input);
                            // Every accepted add resets
                            // color and font to black Arial.ttf, so earlier picks do not carry
                            // over to the new text.
                            LOVE_StickerTextActivity.this.textColor = Color.BLACK;
                            LOVE_StickerTextActivity.this.typeface = Typeface.createFromAsset(LOVE_StickerTextActivity.this.getAssets(), "LOVE_font/Arial.ttf");
                            // Only this add path gives a text sticker the transparent background
                            // drawable.
                            LOVE_StickerTextActivity.this.currentSticker.setDrawable(ContextCompat.getDrawable(LOVE_StickerTextActivity.this.getApplicationContext(), R.drawable.love_sticker_transparent_background));
                            LOVE_StickerTextActivity.this.currentSticker.setText(String.valueOf(input));
                            LOVE_StickerTextActivity.this.currentSticker.setTypeface(LOVE_StickerTextActivity.this.typeface);
                            LOVE_StickerTextActivity.this.currentSticker.setTextColor(Color.BLACK);
                            LOVE_StickerTextActivity.this.currentSticker.resizeText();
                            // New text goes through stickerView.addSticker, while edits elsewhere go
                            // through stickerView.replace.
                            LOVE_StickerTextActivity.this.stickerView.addSticker(LOVE_StickerTextActivity.this.currentSticker);
                        }
                    }
                })
                .show();
    }

    /**
     * Must run after setContentView, since findViewById searches the layout that call inflated;
     * onCreate keeps that order through initComponents.
     */
    public final void bindViews()
    {
        this.stickerView = findViewById(R.id.sticker_view);
        this.backgroundImage = findViewById(R.id.img);
        this.stickerButton = findViewById(R.id.stickerbtn);
        this.textButton = findViewById(R.id.textbtn);
        this.saveButton = findViewById(R.id.savebtn);
        this.textLayout = findViewById(R.id.Lintext);
        this.menuLayout = findViewById(R.id.linMenu);
        this.addColorButton = findViewById(R.id.addColor);
        this.addFontButton = findViewById(R.id.addFont);
        this.addTextButton = findViewById(R.id.addText);
        this.updateFontButton = findViewById(R.id.updateFont);
        this.doneButton = findViewById(R.id.done);
        this.backButton = findViewById(R.id.ivBack);
        this.fontRecyclerView = findViewById(R.id.recyclerview_font);
        // Tells the RecyclerView that adapter changes never change its own size.
        this.fontRecyclerView.setHasFixedSize(true);
        this.stickerBitmaps = new ArrayList();

    }

    /**
     * When the text panel is open, back acts like the done button and applies the same three
     * visibility changes; otherwise the default handling closes the activity.
     */
    @Override
    public void onBackPressed()
    {
        if (this.textLayout.getVisibility() == View.VISIBLE) {
            this.textLayout.setVisibility(View.GONE);
            this.menuLayout.setVisibility(View.VISIBLE);
            this.fontRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The layout is set first because initComponents and the banner lookup find their views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_activity_sticker_text);
        initComponents();
        // The network is checked once here; a connection gained later does not show the banner
        // during this activity's life.
        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBanner();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * bindViews runs first because the next three steps use the view fields it fills.
     */
    public final void initComponents()
    {
        bindViews();
        setClickListeners();
        setupStickerView();
        setupFontList();
    }

    public final void setClickListeners()
    {
        this.stickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                showStickerDialog();
            }
        });
        this.textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // The text panel stays open even if the dialog that follows is left empty.
                menuLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                showAddTextDialog();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                saveImage();
            }
        });
        this.addFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // This only shows the strip; the font is applied when FontAdapter calls
                // onFontSelected.
                fontRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        this.addTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                showAddTextDialog();
            }
        });
        this.updateFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Opens an edit dialog prefilled with textContent. A non-empty answer becomes the
                // new text, rebuilt with the stored color and font.
                if (LOVE_StickerTextActivity.this.currentSticker instanceof TextSticker) {
                    new MaterialDialog.Builder(LOVE_StickerTextActivity.this)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("", LOVE_StickerTextActivity.this.textContent, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence inputText)
                                {
                                    // Clearing the field and confirming keeps the previous text
                                    // and changes nothing.
                                    if (inputText.length() != 0) {
                                        TextSticker st = new TextSticker(LOVE_StickerTextActivity.this);
                                        if (!inputText.equals("")) {
                                            LOVE_StickerTextActivity.this.textContent = String.valueOf(inputText);
                                        }
                                        st.setText(LOVE_StickerTextActivity.this.textContent);
                                        st.resizeText();
                                        st.setTextColor(LOVE_StickerTextActivity.this.textColor);
                                        st.setTypeface(LOVE_StickerTextActivity.this.typeface);
                                        LOVE_StickerTextActivity.this.stickerView.replace(st);
                                    }
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(LOVE_StickerTextActivity.this.getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.addColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // The picker always starts at black, not at the current textColor. It offers no
                // presets and has an alpha slider, so a picked color can be semi-transparent. Its
                // choice returns through onColorSelected with dialog id 0.
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
                builder.setAllowPresets(false);
                builder.setDialogId(0);
                builder.setColor(Color.BLACK);
                builder.setShowAlphaSlider(true);
                builder.show(LOVE_StickerTextActivity.this);
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // The done button closes the text panel, goes back to the main menu and hides the
                // font strip.
                textLayout.setVisibility(View.GONE);
                menuLayout.setVisibility(View.VISIBLE);
                fontRecyclerView.setVisibility(View.INVISIBLE);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Closes the activity without saving; any placed stickers are lost.
                finish();
            }
        });
    }

    /**
     * Lists the LOVE_font asset folder into fontNames and attaches a horizontal FontAdapter that
     * reports picks to this activity. If listing throws, files stays the empty array, so the strip
     * shows no fonts.
     */
    public final void setupFontList()
    {
        this.fontNames = new ArrayList();
        AssetManager am = getApplicationContext().getAssets();
        String[] files = new String[0];
        try {
            files = am.list("LOVE_font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listing order here fixes which font each adapter position stands for in
        // onFontSelected.
        for (String str : files) {
            this.fontNames.add(str);
        }
        this.fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.fontAdapter = new FontAdapter(this, this.fontNames);
        this.fontAdapter.setOnFontSelectedListener(this);
        this.fontRecyclerView.setAdapter(this.fontAdapter);
        this.fontAdapter.notifyDataSetChanged();
    }

    public final void setupStickerView()
    {
        Intent intent = getIntent();
        // Falls back to love_gif8 when the launching intent has no Drawable extra.
        this.drawableRes = intent.getIntExtra("Drawable", R.drawable.love_gif8);

        // Glide loads the background into its own ImageView off the main thread, apart from the
        // sticker view.
        Glide.with(getApplicationContext())
                .load(this.drawableRes)
                .into(this.backgroundImage);
        // Each of the three icons gets its own event object through setIconEvent; together they
        // become the sticker view's icon list.
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.love_sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.love_sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.love_sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipIconEvent());
        this.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        // A white background on the sticker view itself.
        this.stickerView.setBackgroundColor(Color.WHITE);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        // Of these callbacks only onStickerTouchedDown does any work; the rest are left empty.
        this.stickerView.setOnStickerListener(new LOVE_StickerView.OnStickerListener() {
            @Override
            public void onStickerAdded(Sticker sticker)
            {
            }

            @Override
            public void onStickerDeleted(Sticker sticker)
            {
            }

            @Override
            public void onStickerFlipped(Sticker sticker)
            {
            }

            @Override
            public void d(Sticker sticker)
            {
            }

            @Override
            public void f(Sticker sticker)
            {
            }

            @Override
            public void g(Sticker sticker)
            {
            }

            // Takes over the text, color and font of the chosen text sticker for editing
            @Override
            public void onStickerTouchedDown(Sticker sticker)
            {
                if (sticker instanceof TextSticker) {
                    Log.e("text", "sticker");
                    // The touched sticker is passed back to replace and then redrawn before its
                    // values are copied.
                    LOVE_StickerTextActivity.this.stickerView.replace(sticker);
                    LOVE_StickerTextActivity.this.stickerView.invalidate();
                    // Since the fields now come from the touched sticker, a following font, color
                    // or text edit rebuilds from it, not from the last added text; currentSticker
                    // is not changed here, so the add-text gate still depends on an earlier add.
                    LOVE_StickerTextActivity.this.textContent = ((TextSticker) sticker).getText();
                    LOVE_StickerTextActivity.this.textColor = ((TextSticker) sticker).getTextColor();
                    LOVE_StickerTextActivity.this.typeface = ((TextSticker) sticker).getTypeface();
                }
            }

            @Override
            public void onStickerReplaced(Sticker sticker)
            {
            }
        });
    }

    /**
     * Returns false when no active network exists, and true for a network that is still connecting
     * as well as a connected one.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates a 320 by 50 banner view with the id in the banner_id string resource. It adds the
     * banner to the bottomBanner layout before loading, so it has a parent when its content
     * arrives.
     */
    public final void loadBanner()
    {
        banner = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));

        bottomBannerLayout = findViewById(R.id.bottomBanner);
        bottomBannerLayout.addView(banner);
        banner.load();
    }

    /**
     * Marks ln1 as the selected tab with the light color and resets the other six to colorPrimary;
     * callers pass the tapped tab first.
     */
    public final void highlightSelectedTab(LinearLayout ln1, LinearLayout ln2, LinearLayout ln3, LinearLayout ln4, LinearLayout ln5, LinearLayout ln6, LinearLayout ln7)
    {
        ln1.setBackgroundColor(getResources().getColor(R.color.light));
        ln2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ln3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ln4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ln5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ln6.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ln7.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }
}
