/*
 * Draws a step ring: a background arc of arcAngle degrees centred on the top, a finished arc over
 * it sized by progress against max, the step count with a title above it, and near the bottom a
 * coin line and its yuan value, both read from UserData on every draw. The constructor reads
 * styled attributes through loadAttributes and then builds the paints. Every setter calls
 * invalidate, which this class overrides to rebuild both paints before redrawing. State is saved
 * into and restored from a Bundle that also wraps the superclass state.
 */
package com.quavevex.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.DeviceUtil;
import com.quavevex.stepgold.R;

import java.math.BigDecimal;

/**
 * 自定义圆环进度
 *
 */

public class StepArcProgress extends View {
  private final int defaultFinishedColor = Color.rgb(72, 106, 176);
  private final int defaultUnfinishedColor = Color.argb(100, 72, 106, 176);
  private final int defaultTextColor = Color.rgb(66, 145, 241);
  private final float defaultSuffixTextSize;
  private final String defaultSuffix = "今日步数";
  private final float defaultSuffixTextPadding;
  private final float defaultBottomTextSize;
  private final float defaultStrokeWidth;
  private final int defaultMax = 100;
  /**
   * Leaves a 72-degree gap at the bottom of the ring, since 360 minus 288 is 72.
   */
  private final float defaultArcAngle = 288;
  /**
   * Returned as both the suggested minimum width and height, 100dp.
   */
  private final int minSize;
  private float textSize;
  private float bottomTextSize;
  private int textColor;
  private float strokeWidth;
  private String suffixText = defaultSuffix;
  private float suffixTextSize;
  private float suffixTextPadding;
  private String bottomText;
  protected Paint textPaint;
  private Paint arcPaint;
  private RectF arcRect = new RectF();
  private int finishedStrokeColor;
  private int unfinishedStrokeColor;
  private int max;
  private float arcAngle;
  /**
   * progress only sets the finished sweep; stepCount is only the number printed in the middle, so
   * the two can differ.
   */
  private int progress = 0;
  private int stepCount = 0;
  /**
   * Replaced by 12dp in the constructor and used as the unit for vertical text offsets in onDraw.
   */
  private int textGap = 10;
  /**
   * Field initializers run before the constructor body, which overwrites this 18dp value with
   * 40dp, so 40dp is the default text size loadAttributes sees.
   */
  private float defaultTextSize = DeviceUtil.dpToPx ( getContext ( ), 18 );

  public StepArcProgress ( Context context ) {
    this( context, null );
  }

  public StepArcProgress ( Context context, AttributeSet attrs ) {
    this( context, attrs, 0 );
  }

  public StepArcProgress ( Context context, AttributeSet attrs, int defStyleAttr ) {
    super( context, attrs, defStyleAttr );

    // The dp-based defaults are computed before loadAttributes because it uses them as fallbacks.
    minSize = DeviceUtil.dpToPx ( getContext ( ), 100 );
    defaultTextSize = DeviceUtil.dpToPx ( getContext ( ), 40 );
    defaultSuffixTextSize = DeviceUtil.dpToPx ( getContext ( ), 12 );
    defaultSuffixTextPadding = DeviceUtil.dpToPx ( getContext ( ), 4 );
    defaultBottomTextSize = DeviceUtil.dpToPx ( getContext ( ), 10 );
    defaultStrokeWidth = DeviceUtil.dpToPx ( getContext ( ), 4 );
    textGap = DeviceUtil.dpToPx ( getContext ( ), 12 );
    //加载资源属性
    final TypedArray attributes = context.getTheme ( ).obtainStyledAttributes ( attrs, R.styleable.stepArcProgress, defStyleAttr, 0 );
    loadAttributes ( attributes );
    attributes.recycle ( );

    // Built again here because the setMax and setProgress calls inside loadAttributes already ran
    // initPaints through invalidate, before strokeWidth was read.
    initPaints ( );
  }

  protected void loadAttributes ( final TypedArray attributes ) {
    finishedStrokeColor = attributes.getColor ( R.styleable.stepArcProgress_arc_finished_color, defaultFinishedColor );
    unfinishedStrokeColor = attributes.getColor ( R.styleable.stepArcProgress_arc_unfinished_color, defaultUnfinishedColor );
    textColor = attributes.getColor ( R.styleable.stepArcProgress_arc_text_color, defaultTextColor );
    textSize = attributes.getDimension ( R.styleable.stepArcProgress_arc_text_size, defaultTextSize );

    arcAngle = attributes.getDimension ( R.styleable.stepArcProgress_arc_angle, defaultArcAngle );
    // setMax runs before setProgress because setProgress wraps its value against getMax.
    setMax ( attributes.getInt ( R.styleable.stepArcProgress_arc_max, defaultMax ) );
    setProgress ( attributes.getInt ( R.styleable.stepArcProgress_arc_progress, 0 ), 0 );
    strokeWidth = attributes.getDimension ( R.styleable.stepArcProgress_arc_stroke_width, defaultStrokeWidth );
    suffixTextSize = attributes.getDimension ( R.styleable.stepArcProgress_arc_suffix_text_size, defaultSuffixTextSize );
    // A missing or empty suffix attribute falls back to defaultSuffix.
    suffixText = TextUtils.isEmpty ( attributes.getString ( R.styleable.stepArcProgress_arc_suffix_text ) ) ? defaultSuffix : attributes.getString ( R.styleable.stepArcProgress_arc_suffix_text );

    suffixTextPadding = attributes.getDimension ( R.styleable.stepArcProgress_arc_suffix_text_padding, defaultSuffixTextPadding );
    bottomTextSize = attributes.getDimension ( R.styleable.stepArcProgress_arc_bottom_text_size, defaultBottomTextSize );
    bottomText = attributes.getString ( R.styleable.stepArcProgress_arc_bottom_text );
  }

  protected void initPaints ( ) {
    textPaint = new TextPaint ( );
    textPaint.setColor ( textColor );
    textPaint.setTextSize ( textSize );
    textPaint.setAntiAlias ( true );

    arcPaint = new Paint ( );
    // This starting colour is replaced by the unfinished and then the finished colour on every
    // draw.
    arcPaint.setColor ( defaultUnfinishedColor );
    arcPaint.setAntiAlias ( true );
    arcPaint.setStrokeWidth ( strokeWidth );
    arcPaint.setStyle ( Paint.Style.STROKE );
    // Round caps add half the stroke width past each end of the swept angle.
    arcPaint.setStrokeCap ( Paint.Cap.ROUND );
  }

  public float getArcAngle ( ) {
    return arcAngle;
  }

  public void setArcAngle ( float arcAngle ) {
    this.arcAngle = arcAngle;
    invalidate ( );
  }

  public String getBottomText ( ) {
    return bottomText;
  }

  public void setBottomText ( String bottomText ) {
    this.bottomText = bottomText;
    invalidate ( );
  }

  public float getBottomTextSize ( ) {
    return bottomTextSize;
  }

  public void setBottomTextSize ( float bottomTextSize ) {
    this.bottomTextSize = bottomTextSize;
    invalidate ( );
  }

  public int getFinishedStrokeColor ( ) {
    return finishedStrokeColor;
  }

  public void setFinishedStrokeColor ( int finishedStrokeColor ) {
    this.finishedStrokeColor = finishedStrokeColor;
    invalidate ( );
  }

  public int getMax ( ) {
    return max;
  }

  public void setMax ( int max ) {
    // Non-positive values are ignored, keeping the previous max.
    if ( max > 0 ) {
      this.max = max;
      invalidate ( );
    }
  }

  public int getProgress ( ) {
    return progress;
  }

  public void setProgress ( int progress, int stepCount ) {
    this.progress = progress;
    // Values above max wrap around by modulo: with max 100, 250 becomes 50, while exactly 100
    // stays as a full ring.
    if ( this.progress > getMax ( ) ) {
      this.progress %= getMax ( );
    }
    this.stepCount = stepCount;
    invalidate ( );
  }

  public float getStrokeWidth ( ) {
    return strokeWidth;
  }

  public void setStrokeWidth ( float strokeWidth ) {
    this.strokeWidth = strokeWidth;
    invalidate ( );
  }

  public String getSuffixText ( ) {
    return suffixText;
  }

  public void setSuffixText ( String suffixText ) {
    this.suffixText = suffixText;
    invalidate ( );
  }

  public float getSuffixTextPadding ( ) {
    return suffixTextPadding;
  }

  public void setSuffixTextPadding ( float suffixTextPadding ) {
    this.suffixTextPadding = suffixTextPadding;
    invalidate ( );
  }

  public float getSuffixTextSize ( ) {
    return suffixTextSize;
  }

  public void setSuffixTextSize ( float suffixTextSize ) {
    this.suffixTextSize = suffixTextSize;
    invalidate ( );
  }

  @Override
  protected int getSuggestedMinimumHeight ( ) {
    return minSize;
  }

  @Override
  protected int getSuggestedMinimumWidth ( ) {
    return minSize;
  }

  public int getTextColor ( ) {
    return textColor;
  }

  public void setTextColor ( int textColor ) {
    this.textColor = textColor;
    invalidate ( );
  }

  public float getTextSize ( ) {
    return textSize;
  }

  public void setTextSize ( float textSize ) {
    this.textSize = textSize;
    invalidate ( );
  }

  public int getUnfinishedStrokeColor ( ) {
    return unfinishedStrokeColor;
  }

  public void setUnfinishedStrokeColor ( int unfinishedStrokeColor ) {
    this.unfinishedStrokeColor = unfinishedStrokeColor;
    invalidate ( );
  }

  @Override
  public void invalidate ( ) {
    // Rebuilding the paints here is what makes the setters for text colour, text size and stroke
    // width take effect; the arc rectangle, though, is only recomputed on the next measure.
    initPaints ( );
    super.invalidate ( );
  }

  @Override
  protected void onDraw ( Canvas canvas ) {
    super.onDraw ( canvas );

    // Android angles run clockwise from three o'clock, so 270 is the top; with arcAngle 288 the
    // arc starts at 126 and sweeps to 414, that is 54, and with max 100 and progress 25 the
    // finished sweep is 72 degrees.
    float start = 270 - (arcAngle / 2);
    float finishedSweepAngle = progress / (float) getMax ( ) * arcAngle;
    // The unfinished arc is drawn over the full angle first so the finished arc paints on top of
    // it.
    arcPaint.setColor ( unfinishedStrokeColor );
    canvas.drawArc ( arcRect, start, arcAngle, false, arcPaint );
    arcPaint.setColor ( finishedStrokeColor );
    canvas.drawArc ( arcRect, start, finishedSweepAngle, false, arcPaint );

    String text = String.valueOf ( stepCount );
    if ( !TextUtils.isEmpty ( text ) ) {
      //画步数文本
      textPaint.setColor ( textColor );
      textPaint.setTextSize ( textSize );
      // ascent is negative, so this sum is minus the text's visible height, and textY puts the
      // baseline half that height below the centre, centring the digits vertically.
      float textHeight = textPaint.descent ( ) + textPaint.ascent ( );
      float textY = (getHeight ( ) - textHeight) / 2.0f;
      float textX = (getWidth ( ) - textPaint.measureText ( text )) / 2.0f;
      canvas.drawText ( text, textX, textY, textPaint );
      //画标题
      textPaint.setTextSize ( suffixTextSize );
      float suffixHeight = textPaint.descent ( ) + textPaint.ascent ( );
      float suffixTextX = (getWidth ( ) - textPaint.measureText ( suffixText )) / 2.0f;
      // Adding the two negative heights and subtracting textGap moves the title's baseline up,
      // above the step count.
      canvas.drawText ( suffixText, suffixTextX, textY + textHeight + (suffixHeight) - textGap, textPaint );

    }
    // The label is the bottom text followed by the coin count from UserData; it sits four textGap
    // units above the bottom baseline.
    String bottomText = getBottomText ( ) + UserData.getInstance ( ).getCoin ( );
    if ( !TextUtils.isEmpty ( bottomText ) ) {
      textPaint.setTextSize ( bottomTextSize );
      float bottomTextBaseline = getHeight ( ) - textGap - (textPaint.descent ( ) + textPaint.ascent ( )) / 2;
      float bottomTextX = (getWidth ( ) - textPaint.measureText ( bottomText )) / 2.0f;
      canvas.drawText ( bottomText, bottomTextX, bottomTextBaseline - textGap * 4, textPaint );
    }
    //画人民币
    double rmb = UserData.getInstance ( ).getCoin ( ) / 10000d;
    String rmbStr = "≈" + BigDecimal.valueOf ( rmb ).setScale ( 2, BigDecimal.ROUND_HALF_UP ).doubleValue ( ) + "元";
    if ( !TextUtils.isEmpty ( rmbStr ) ) {
      textPaint.setTextSize ( bottomTextSize );
      textPaint.setColor ( Color.RED );
      float bottomTextBaseline = getHeight ( ) - textGap - (textPaint.descent ( ) + textPaint.ascent ( )) / 2;
      float bottomTextX = (getWidth ( ) - textPaint.measureText ( rmbStr )) / 2.0f;
      // At 2.5 textGap units above the same baseline, this line sits below the coin label.
      canvas.drawText ( rmbStr, bottomTextX, (float) (bottomTextBaseline - textGap * 2.5), textPaint );
    }
  }

  @Override
  protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
    // The rect is inset by half the stroke width on each side so the stroke stays inside the view:
    // a 300 by 300 size with a 4px stroke gives 2 to 298.
    arcRect.set ( strokeWidth / 2f, strokeWidth / 2f, MeasureSpec.getSize ( widthMeasureSpec ) - strokeWidth / 2f, MeasureSpec.getSize ( heightMeasureSpec ) - strokeWidth / 2f );
    setMeasuredDimension ( widthMeasureSpec, heightMeasureSpec );
  }

  @Override
  protected void onRestoreInstanceState ( Parcelable state ) {
    // Only a Bundle, as written by onSaveInstanceState, is unpacked; any other state goes straight
    // to the superclass.
    if ( state instanceof Bundle ) {
      final Bundle bundle = (Bundle) state;
      strokeWidth = bundle.getFloat ( "stroke_width" );
      suffixTextSize = bundle.getFloat ( "suffix_text_size" );
      suffixTextPadding = bundle.getFloat ( "suffix_text_padding" );
      bottomTextSize = bundle.getFloat ( "bottom_text_size" );
      bottomText = bundle.getString ( "bottom_text" );
      textSize = bundle.getFloat ( "text_size" );
      textColor = bundle.getInt ( "text_color" );
      // max is restored before progress so the modulo wrap in setProgress uses the restored max.
      setMax ( bundle.getInt ( "max" ) );
      setProgress ( bundle.getInt ( "progress" ), bundle.getInt ( "stepCount" ) );
      finishedStrokeColor = bundle.getInt ( "finished_stroke_color" );
      unfinishedStrokeColor = bundle.getInt ( "unfinished_stroke_color" );
      suffixText = bundle.getString ( "suffix" );
      arcAngle = bundle.getFloat ( "arc_angle" );
      // Paints are rebuilt from the restored text size, text colour and stroke width.
      initPaints ( );
      // The superclass state was wrapped under saved_instance and must be handed back unwrapped.
      super.onRestoreInstanceState ( bundle.getParcelable ( "saved_instance" ) );
      return;
    }
    super.onRestoreInstanceState ( state );
  }

  @Override
  protected Parcelable onSaveInstanceState ( ) {
    final Bundle bundle = new Bundle ( );
    // Keys here must match those read in onRestoreInstanceState; the superclass state is nested
    // under saved_instance.
    bundle.putParcelable ( "saved_instance", super.onSaveInstanceState ( ) );
    bundle.putFloat ( "stroke_width", getStrokeWidth ( ) );
    bundle.putFloat ( "suffix_text_size", getSuffixTextSize ( ) );
    bundle.putFloat ( "suffix_text_padding", getSuffixTextPadding ( ) );
    bundle.putFloat ( "bottom_text_size", getBottomTextSize ( ) );
    bundle.putString ( "bottom_text", getBottomText ( ) );
    bundle.putFloat ( "text_size", getTextSize ( ) );
    bundle.putInt ( "text_color", getTextColor ( ) );
    bundle.putInt ( "progress", getProgress ( ) );
    bundle.putInt ( "stepCount", stepCount );
    bundle.putInt ( "max", getMax ( ) );
    bundle.putInt ( "finished_stroke_color", getFinishedStrokeColor ( ) );
    bundle.putInt ( "unfinished_stroke_color", getUnfinishedStrokeColor ( ) );
    bundle.putFloat ( "arc_angle", getArcAngle ( ) );
    bundle.putString ( "suffix", getSuffixText ( ) );
    return bundle;
  }
}
