/*
 * A View that stands in for a TextureView by drawing a bitmap copy taken when setView is called,
 * placed at the texture view's in-window coordinates.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.TextureView;
import android.view.View;

public class TextureViewWrapper extends View {
    private TextureView view;
    private Bitmap viewBitmap;
    
    public TextureViewWrapper(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until a view is set and a copy was captured.
        if (view != null && viewBitmap != null) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);

            int[] p = new int[2];
            view.getLocationOnScreen(p);

            canvas.drawBitmap(viewBitmap, loc[0], loc[1], null);
        }
    }
    
    public TextureView getView() {
        return view;
    }
    
    public void setView(TextureView view) {
        this.view = view;
        // getBitmap is only read on API 14 and up; older devices keep a null copy, so draw stays
        // empty.
        if (Build.VERSION.SDK_INT >= 14) {
            viewBitmap = view.getBitmap();
        }
    }

    public void recycle(){
        if(viewBitmap!=null){
            viewBitmap.recycle();
        }
    }
}
