/*
 * Clips any bitmap it is given into the shape of a frame drawable. The bitmap is stretched to the
 * frame's width and height and drawn onto a new ARGB_8888 canvas. The frame is then drawn over it
 * in DST_IN mode, which keeps the picture only where the frame has alpha.
 */
package com.garnelio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavevex.stepgold.R;

public class AvatarImageView extends ImageView{
	
	/**
	 * Static, so every instance uses the frame decoded by the most recently constructed view.
	 */
	private static Bitmap frameBitmap;
	
	public AvatarImageView(Context context) {
		this(context, null);
	}

	public AvatarImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		frameBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame_head2);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		
		int bmWidth = bm.getWidth();
		int bmHeight = bm.getHeight();

		// Each axis is scaled separately, so the aspect ratio is not kept: a 200x100 picture for a
		// 100x100 frame is scaled by 0.5 and 1.
		float widthScale = (float)frameBitmap.getWidth() / bmWidth;
		float heightScale = (float)frameBitmap.getHeight() / bmHeight;

		Matrix m = new Matrix();
		m.postScale(widthScale, heightScale);//长和宽放大缩小的比例
		bm = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, m, true);
		
		Bitmap bitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bm, 0, 0, null);
        canvas.drawBitmap(frameBitmap, 0, 0, paint);

        paint.setXfermode(null);
        
        super.setImageBitmap(bitmap);
	}

}
