/*
 * Displays the picture whose path arrives in the "Bitmap" extra and, on the share button, offers
 * that same file to a chooser as a PNG. The File built in onCreate is captured by the click
 * listener, so the preview and the share always use one path.
 */
package com.landeza.infosys.gifloveu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shows the picture saved at the path in the "Bitmap" extra, and shares it as a PNG. */
public class LOVE_ShareActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_activity_share);
        final File file = new File(getIntent().getStringExtra("Bitmap"));
        ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Shared as a content URI under the package name plus ".fileprovider"; the flag
                // lets the receiving app read it.
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LOVE_ShareActivity.this, getPackageName() + ".fileprovider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
