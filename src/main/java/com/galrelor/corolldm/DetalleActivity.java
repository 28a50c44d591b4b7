/*
 * Fills the two text views of activity_detalle from the starting intent's string extras. A missing
 * extra gives null, and the TextView then shows empty text.
 */
package com.galrelor.corolldm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one song: the title and theme it was started with, under "titulo" and "tema".
 */
public class DetalleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or both lookups return null.
        setContentView(R.layout.activity_detalle);
        ((TextView) findViewById(R.id.tv_detalle_titulo)).setText(getIntent().getStringExtra("titulo"));
        ((TextView) findViewById(R.id.tv_detalle_tema)).setText(getIntent().getStringExtra("tema"));
    }
}
