/*
 * Robolectric tests that drive LOVE_StickerTextActivity through its buttons, dialogs and touch
 * events, then check the sticker view's list, rendered bitmaps and started intents. JUnit builds a
 * new instance for each test method, so the constructor gives every test a freshly launched
 * activity. The helpers click views, type into the latest input dialog, send single-pointer
 * touches and read the handled sticker's corners in view coordinates. Native graphics mode lets
 * the tests read real pixel colours from decoded assets and saved PNGs.
 */
package com.landeza.infosys.gifloveu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.landeza.infosys.gifloveu.LOVE_sticker.LOVE_StickerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.DrawableSticker;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest
{
    /**
     * Centre colour of the default picture, checked both on screen and in saved PNGs.
     */
    private static final int PINK = Color.rgb(255, 183, 197);
    private final LOVE_StickerTextActivity activity;
    private final LOVE_StickerView view;

    public EditorTest() throws Exception
    {
        activity = Start.launch(Start.launcherIntent());
        view = activity.stickerView;
    }

    private void click(int id)
    {
        activity.findViewById(id).performClick();
    }

    /** Types into the latest input dialog and presses its positive button. */
    private static MaterialDialog input(String text)
    {
        // Relies on the input dialog being the most recently shown dialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    private void addText(String text)
    {
        click(R.id.addText);
        input(text);
    }

    private void touch(int action, float x, float y)
    {
        // Each event is a single pointer at time 0; the sticker view reads only the masked action
        // and x, y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private float[] corners()
    {
        // Pairs used here: [0,1] is the left-top corner where the delete icon sits, [2,3]
        // right-top with the flip icon, and [6,7] right-bottom with the zoom icon.
        return view.handlingSticker.getCorners(view.handlingSticker.matrix);
    }

    private TextSticker text(int index)
    {
        return (TextSticker) view.stickers.get(index);
    }

    /**
     * Samples the middle pixel, the value the tests use to tell images apart.
     */
    private static int center(Bitmap bitmap)
    {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void startShowsTheMenuThePictureAndTheFonts() throws Exception
    {
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        assertEquals(View.GONE, activity.textLayout.getVisibility());
        assertEquals(PINK, center(((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap()));
        assertEquals(2, activity.fontRecyclerView.getAdapter().getItemCount());
        // A "Drawable" extra holding a resource id makes the activity show that resource in the
        // img view.
        ImageView picture = Start.launch(Start.launcherIntent().putExtra("Drawable", R.drawable.love_btn_save)).findViewById(R.id.img);
        assertEquals(Color.rgb(0, 121, 107), center(((BitmapDrawable) picture.getDrawable()).getBitmap()));
    }

    @Test
    public void bannerShowsOnlineAndIsGoneOffline() throws Exception
    {
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bottomBanner)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baannnerbottom).getVisibility());
        // Clearing the active network before a new launch checks the offline case on a newly
        // launched activity.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Start.launch(Start.launcherIntent()).findViewById(R.id.baannnerbottom).getVisibility());
    }

    @Test
    public void backAndDoneCloseTheTextPanelThenBackAndIvBackLeave() throws Exception
    {
        click(R.id.textbtn);
        // Back while the text panel is open closes the panel instead of finishing, as isFinishing
        // stays false below.
        activity.onBackPressed();
        click(R.id.textbtn);
        click(R.id.done);
        assertEquals(View.GONE, activity.textLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        assertFalse(activity.isFinishing());
        // With the panel closed, back finishes the activity; ivBack does the same on a second
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        LOVE_StickerTextActivity other = Start.launch(Start.launcherIntent());
        other.findViewById(R.id.ivBack).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void addTextAddsBlackArialTextAndIgnoresEmptyInput()
    {
        click(R.id.textbtn);
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.textLayout.getVisibility());
        // Empty input, with the "Add text" hint showing, adds no sticker.
        assertEquals("Add text", input("").getInputEditText().getHint().toString());
        assertTrue(view.stickers.isEmpty());
        addText("Hello");
        // The new text becomes the activity's current sticker, black, in the activity's current
        // typeface.
        assertSame(activity.currentSticker, text(0));
        assertEquals("Hello", text(0).getText());
        assertEquals(Color.BLACK, text(0).getTextColor());
        assertSame(activity.typeface, text(0).getTypeface());
    }

    @Test
    public void editReplacesTheTextKeepingColourFontAndPlace()
    {
        click(R.id.updateFont);
        // Editing before any text exists only shows a toast.
        assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        addText("Hello");
        activity.onColorSelected(0, Color.RED);
        TextSticker before = text(0);
        // The flip is set directly on the sticker, so the edit must carry it over to the
        // replacement, along with the matrix compared below.
        before.flipped = true;
        click(R.id.updateFont);
        // The edit dialog is prefilled with the current text.
        assertEquals("Hello", ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().getText().toString());
        input("Bye");
        assertEquals("Bye", text(0).getText());
        assertEquals(Color.RED, text(0).getTextColor());
        assertSame(before.getTypeface(), text(0).getTypeface());
        // Equal matrices mean the replacement sits exactly where the old text was.
        assertEquals(before.matrix, text(0).matrix);
        assertTrue(text(0).flipped);
    }

    @Test
    public void pickedColourRedrawsTheTextAndIsDroppedWithoutText()
    {
        // A colour picked with no text present adds nothing.
        activity.onColorSelected(0, Color.RED);
        assertTrue(view.stickers.isEmpty());
        addText("Hello");
        click(R.id.addColor);
        // Idles the main looper so the picker DialogFragment, whose transaction commits later, is
        // attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("color-picker-dialog")).getDialog();
        ((ColorPickerView) picker.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_picker_view)).setColor(Color.BLUE, true);
        ((AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idles again so the positive button's result is applied before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, text(0).getTextColor());
    }

    @Test
    public void touchingATextStickerMakesItTheOneTheButtonsChange()
    {
        addText("First");
        addText("Second");
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Both texts are added centred, so the down hits both; the later one is on top and is
        // picked.
        touch(MotionEvent.ACTION_DOWN, x, y);
        // textContent follows the touched sticker.
        assertEquals("Second", activity.textContent);
        // Dragged far out, the sticker's centre stays at the view's edge.
        touch(MotionEvent.ACTION_MOVE, -500, -500);
        // With the centre clamped to (0,0), opposite corners are symmetric about it, so left-top
        // plus right-bottom sums to about 0 in both x and y.
        assertEquals(0, corners()[0] + corners()[6], 1);
        assertEquals(0, corners()[1] + corners()[7], 1);
        // A down on empty space near the bottom-left clears the selection.
        touch(MotionEvent.ACTION_DOWN, 5, view.getHeight() - 5);
        assertNull(view.handlingSticker);
        // The second text's centre now sits at the view's corner, so the view's middle hits only
        // the first.
        touch(MotionEvent.ACTION_DOWN, x, y);
        assertEquals("First", activity.textContent);
        // The colour goes only to the handled sticker.
        activity.onColorSelected(0, Color.RED);
        assertEquals(Color.RED, text(0).getTextColor());
        assertEquals(Color.BLACK, text(1).getTextColor());
    }

    @Test
    public void dragMovesAndTheIconsFlipZoomRotateAndDelete()
    {
        addText("Hello");
        float[] c = corners();
        // The midpoint of left-top and right-bottom is the sticker's centre, used as the drag
        // start.
        float x = (c[0] + c[6]) / 2;
        float y = (c[1] + c[7]) / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        // A drag of (30, 20) moves every corner by the same offset.
        assertEquals(c[6] + 30, corners()[6], 0.5);
        assertEquals(c[7] + 20, corners()[7], 0.5);
        // The right-top corner, moved along with the drag, carries the flip icon.
        touch(MotionEvent.ACTION_DOWN, c[2] + 30, c[3] + 20);
        assertTrue(view.handlingSticker.flipped);
        // The zoom icon, dragged to twice its distance from the centre and a quarter turn on.
        c = corners();
        x += 30;
        y += 20;
        // Turning the centre-to-corner vector (dx, dy) by +90° gives (−dy, dx), doubled here: (40,
        // 25) becomes (−50, 80) from the centre.
        float toX = x - 2 * (c[7] - y);
        float toY = y + 2 * (c[6] - x);
        touch(MotionEvent.ACTION_DOWN, c[6], c[7]);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        // Scale 2 and +90° about the centre put the right-bottom corner exactly under the finger.
        assertEquals(toX, corners()[6], 0.5);
        assertEquals(toY, corners()[7], 0.5);
        // Deleting clears both the list and the selection.
        touch(MotionEvent.ACTION_DOWN, corners()[0], corners()[1]);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.handlingSticker);
    }

    @Test
    public void stickerTabsLoadTheirFoldersAndACellAddsItsPicture()
    {
        click(R.id.stickerbtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridStickerList);
        int[] tabs = {R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7};
        int[] colours = {Color.rgb(255, 214, 0), Color.rgb(229, 57, 53), Color.rgb(121, 85, 72), Color.rgb(255, 152, 0),
                Color.rgb(94, 53, 177), Color.rgb(0, 137, 123), Color.rgb(216, 27, 96)};
        for (int i = 0; i < tabs.length; i++) {
            dialog.findViewById(tabs[i]).performClick();
            // Each tab loads its own asset folder, identified by the centre colour of its third
            // picture.
            assertEquals(colours[i], center((Bitmap) grid.getAdapter().getItem(2)));
            for (int tab : tabs) {
                // Only the selected tab gets R.color.light; the others show colorPrimary.
                int colour = activity.getColor(tab == tabs[i] ? R.color.light : R.color.colorPrimary);
                assertEquals(colour, ((ColorDrawable) dialog.findViewById(tab).getBackground()).getColor());
            }
        }
        // Clicking a cell of the last tab dismisses the dialog and adds that picture as a
        // DrawableSticker.
        grid.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(colours[6], center(((BitmapDrawable) ((DrawableSticker) view.stickers.get(0)).getDrawable()).getBitmap()));
        click(R.id.stickerbtn);
        // back_dialog dismisses the dialog without adding anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.back_dialog).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTappedFontRedrawsTheText()
    {
        click(R.id.addFont);
        assertEquals(View.VISIBLE, activity.fontRecyclerView.getVisibility());
        // Lets the RecyclerView lay out its rows so getChildAt can return them.
        shadowOf(Looper.getMainLooper()).idle();
        // The second row; tapping it before any text exists only shows a toast.
        View serif = activity.fontRecyclerView.getChildAt(1);
        serif.performClick();
        assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        addText("Hello");
        TextSticker arial = text(0);
        // With text present, the same tap rebuilds it in the tapped typeface, which also becomes
        // the activity's current one.
        serif.performClick();
        assertEquals("Hello", text(0).getText());
        assertNotEquals(arial.getTypeface(), text(0).getTypeface());
        assertSame(activity.typeface, text(0).getTypeface());
    }

    /** Saves a picture sticker and a text on the picture; returns the intent that starts the share screen. */
    private Intent save()
    {
        // The first LOVE_hat asset, added centred and handled before the text goes on top of it.
        view.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), AppUtils.getBitmapsFromAssets(activity, "LOVE_hat").get(0))));
        addText("Hi");
        click(R.id.savebtn);
        // Null when no activity was started, as after a failed save.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveWritesThePictureWithItsStickersAndStartsTheShareScreen()
    {
        Intent share = save();
        assertEquals(LOVE_ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2", share.getStringExtra("iden"));
        File file = new File(share.getStringExtra("Bitmap"));
        // The PNG lands directly in FOLDER_NAME under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppUtils.FOLDER_NAME), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        int x = png.getWidth() / 2;
        int y = png.getHeight() / 2;
        assertEquals(Color.WHITE, png.getPixel(2, 2));
        assertEquals(PINK, png.getPixel(2, y));
        assertEquals(Color.rgb(0, 137, 123), png.getPixel(x, y - 30));
        // No frame or icons: the text box's left-top corner, where the delete icon is drawn, shows the picture.
        assertEquals(PINK, png.getPixel(x - 80, y - 32));
    }

    @Test
    public void failedSaveSaysSoAndOpensNoShareScreen() throws Exception
    {
        // A file where the folder should be makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppUtils.FOLDER_NAME).createNewFile());
        // A failed save starts no activity, so save returns null, and a toast reports the failure.
        assertNull(save());
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareScreenShowsThePictureAndSendsItAsPng() throws Exception
    {
        Intent intent = save();
        // Launches the share screen with the exact intent the editor produced.
        LOVE_ShareActivity share = Start.launch(intent);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shareImage)).getDrawable()).getBitmap();
        // The decoded picture is as tall as the editor's sticker view.
        assertEquals(view.getHeight(), shown.getHeight());
        share.findViewById(R.id.share).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from the FileProvider rather than a file path; its path ends with the
        // saved file's name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(new File(intent.getStringExtra("Bitmap")).getName()));
    }
}
