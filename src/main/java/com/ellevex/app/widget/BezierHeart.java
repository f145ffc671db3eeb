/*
 * Draws heart bitmaps arranged in rings around a centre point and lets them drift away along
 * curves while fading out. At construction, initFlowers places layerCount times petalsPerLayer
 * hearts, each with a random size and angle. Each draw paints every heart, either at its start
 * point or at a point along its path, and then posts another invalidate. Because the framework
 * calls computeScroll while drawing, this keeps launching hearts the drift scroller has passed and
 * advancing each launched heart's own Scroller. A heart is removed once its Scroller finishes.
 */
package com.ellevex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.ellevex.app.R;
import com.ellevex.data.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 心形粒子飘散效果
 */
public class BezierHeart extends View {

    /**
     * petalsPerLayer and layerCount set how many hearts are placed. centerOffset is the ring
     * radius in pixels and also the distance from the margins to the ring centre, so the centre
     * sits at (leftMargin + centerOffset, topMargin + centerOffset).
     */
    protected int petalsPerLayer, layerCount, topMargin, centerOffset, leftMargin;

    Random random = new Random();
    Matrix matrix = new Matrix();
    Paint paint = new Paint();

    List<FlowerItem> flowers = new ArrayList<FlowerItem>();

    Map<FlowerItem, Scroller> flowerScrollers = new HashMap<FlowerItem, Scroller>();

    private Scroller flowerScroller, driftScroller;
    private int screenHeight, screenWidth;
    private int scrollDuration = 8000;
    private float rowStep, bitmapSize;
    private PathMeasure pathMeasure = new PathMeasure();

    private int flowerImageRes = R.drawable.heart;
    protected int launchedCount = 0;

    public void setResour(int id) {
    }

    public BezierHeart(Context context) {
        super(context);
        initFlowers(context, null);
        setupPaint();
    }

    public BezierHeart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlowers(context, attrs);
        setupPaint();
    }

    public BezierHeart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFlowers(context, attrs);
        setupPaint();
    }

    private void initFlowers(Context context, AttributeSet attrs) {
        // Without attrs every count and size stays 0, so no hearts are placed and rowStep is not
        // computed.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezierHeart);
            // 每层的粒子数
            petalsPerLayer = typedArray.getInteger(0, 1);

            // layerCount 是层数
            layerCount = typedArray.getInteger(1, 1);
            topMargin = typedArray.getDimensionPixelSize(2, 0);
            centerOffset = typedArray.getDimensionPixelSize(3, (int) getResources().getDimension(R.dimen.set3));
            typedArray.recycle();
        }

        // The context must be an Activity, because its display size drives the layout. leftMargin
        // centres a square of side 2 * centerOffset horizontally; for example, width 1080 and
        // centerOffset 200 give leftMargin 340.
        Activity ac = (Activity) getContext();
        screenWidth = ac.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ac.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        leftMargin = (screenWidth - centerOffset * 2) / 2;
        bitmapSize = centerOffset / 2;

        Logger.getInstance().log("initBezierHeart" + screenWidth + "-----" + centerOffset + "-----" + layerCount);
        Logger.getInstance().log("cicleMarginLeft" + leftMargin);
        // 所占的行间距
        if (layerCount != 0 && petalsPerLayer != 0) {
            // This is integer arithmetic. For example, height 1920, topMargin 0, centerOffset 200
            // and 2 layers of 5 give (1920 - 400) / 2 / 5 = 152 pixels, the extra drop added per
            // launched heart.
            rowStep = (screenHeight - topMargin - centerOffset * 2) / layerCount / petalsPerLayer;
        }

        // Layers are numbered from 1. rowStep above divides by layerCount and petalsPerLayer,
        // which default to 1 only when attrs exist; it is computed only when both are non-zero.
        for (int i = 1; i < layerCount + 1; i++) {
            // Even layers get scale 0.7 to 1.1 and odd layers 0.4 to 0.5, since randomBetween
            // excludes its upper bound.
            float scal;
            if (i % 2 == 0) {
                scal = ((float) randomBetween(7, 12) / 10);
            } else {
                scal = ((float) randomBetween(4, 6) / 10);
            }

            // 是反应了一个小花的半径
            int bitmapWidth = (int) (bitmapSize * scal);
            // 本层的半径
            int layerRidus = randomBetween(centerOffset * (i - 1) / layerCount, centerOffset * (i) / layerCount);
            // 重新计算最小的半径
            if (layerRidus < centerOffset / 2) {
                // Layer i takes a random radius in the band [centerOffset*(i-1)/layerCount,
                // centerOffset*i/layerCount). A radius under half of centerOffset is pushed out by
                // half the heart's diagonal, and the next check pulls it back in so the heart
                // stays inside centerOffset. For centerOffset 200 (bitmapSize 100) and scale 0.5,
                // half the diagonal is about 35, so radius 40 becomes 75.
                layerRidus = (int) ((double) layerRidus + (double) (bitmapWidth) * Math.sqrt(2) / 2);
            }
            // 不能超出外圈半径
            if ((double) layerRidus + (double) (bitmapWidth) * Math.sqrt(2) / 2 > centerOffset) {
                layerRidus = (int) ((double) centerOffset - (double) (bitmapWidth) * Math.sqrt(2) / 2);
            }

            // 起始角度
            int degrees = 0;
            // 角度间隔
            int offsetRadin = (360 - degrees) / (petalsPerLayer + 1);

            // Each layer starts at 0 degrees and steps by 360 / (petalsPerLayer + 1) plus 0 to 19
            // extra degrees; for example, 5 hearts give steps of 60 to 79 degrees. All four
            // branches reduce to x = cx - r*cos(d), y = cy - r*sin(d), so angles run clockwise
            // from the left of the centre, and a total past 360 keeps wrapping.
            for (int y = 0; y < petalsPerLayer; y++) {
                // 角度增长
                degrees = degrees + offsetRadin + randomBetween(0, 20);
                int[] posi = new int[2];
                if (degrees > 270) {  //第四象限
                    posi[0] = centerOffset - (int) ((double) layerRidus * Math.cos(Math.toRadians(360 - degrees))) + leftMargin;
                    posi[1] = centerOffset + (int) ((double) layerRidus * Math.sin(Math.toRadians(360 - degrees))) + topMargin;
                } else if (degrees > 180) {   //第三象限
                    posi[0] = centerOffset + (int) ((double) layerRidus * Math.cos(Math.toRadians(degrees - 180))) + leftMargin;
                    posi[1] = centerOffset + (int) ((double) layerRidus * Math.sin(Math.toRadians(degrees - 180))) + topMargin;
                } else if (degrees > 90) { //第二象限
                    posi[0] = centerOffset + (int) ((double) layerRidus * Math.cos(Math.toRadians(180 - degrees))) + leftMargin;
                    posi[1] = centerOffset - (int) ((double) layerRidus * Math.sin(Math.toRadians(180 - degrees))) + topMargin;
                } else {   //第一象限
                    posi[0] = centerOffset - (int) ((double) layerRidus * Math.cos(Math.toRadians(degrees))) + leftMargin;
                    posi[1] = centerOffset - (int) ((double) layerRidus * Math.sin(Math.toRadians(degrees))) + topMargin;
                }
                Logger.getInstance().log("layerRidus" + layerRidus + "-----radin" + degrees + "-----offsetRadin" + offsetRadin + "-----posiX" + posi[0] + "-----posiY" + posi[1]);
                addFlower(posi, scal);
            }
        }
        postInvalidate();
    }


    private void setupPaint() {
        paint.setAntiAlias(true);
    }

    public void setScreemHeigh(int scHei) {
        screenHeight = scHei;
    }

    public void setScreemWidth(int scWid) {
        screenWidth = scWid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFlowers(canvas);
    }


    private void drawFlowers(Canvas canvas) {
        for (int i = 0; i < flowers.size(); i++) {
            FlowerItem fllower = flowers.get(i);

            // 透明度随进度逐渐降低
            paint.setAlpha((int) (255.0f - fllower.getValue() * 255.0f));

            // A launched heart sits at distance screenHeight * value along its path. getPosTan
            // clamps that distance to the path length, so on a path shorter than the screen height
            // the heart rests at the end before value reaches 1. Alpha falls from 255 at value 0
            // to 0 at value 1.
            if (fllower.getPath() != null) {
                float[] pos = new float[2];

                pathMeasure.setPath(fllower.getPath(), false);
                // 截取到的位置
                pathMeasure.getPosTan(screenHeight * fllower.getValue(), pos, null);
                canvas.drawBitmap(fllower.getBitmap(), pos[0] - fllower.getBitmap().getWidth() / 2, pos[1] - fllower.getBitmap().getHeight() / 2, paint);
            } else {
                canvas.drawBitmap(fllower.getBitmap(), fllower.getStartX() - fllower.getBitmap().getWidth() / 2, fllower.getStartY() - fllower.getBitmap().getWidth() / 2, paint);
            }
        }
        // Posting another invalidate from every draw keeps frames coming, which in turn keeps
        // computeScroll advancing the animation.
        postInvalidate();
    }

    /**
     * 按位置和缩放比例添加一个粒子
     */
    public void addFlower(int[] posi, float scal) {
        FlowerItem flower = new FlowerItem();
        // The drawable is scaled to a bitmapSize square first and then by scal, so a heart's side
        // is about bitmapSize * scal. A result with zero width or height is not added.
        Bitmap originBitmap = ((BitmapDrawable) getContext().getResources().getDrawable(flowerImageRes)).getBitmap();

        Bitmap bitmapProduct = scaleBitmap(originBitmap, (int) bitmapSize, (int) bitmapSize);

        flower.setStartX(posi[0]);
        flower.setStartY(posi[1]);

        flower.setScale(scal);

        matrix = new Matrix();
        matrix.setScale(scal, scal);

        if (bitmapProduct.getWidth() > 0 && bitmapProduct.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(bitmapProduct, 0, 0, bitmapProduct.getWidth(),
                    bitmapProduct.getHeight(), matrix, false);
            flower.setBitmap(bitmap);
            flowers.add(flower);
        }

    }

    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {

        if (origin == null) {
            return null;
        }

        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        return newBM;
    }

    /**
     * Returns a value in [min, max). max must exceed min, since Random.nextInt throws for a bound
     * of zero or less.
     */
    protected int randomBetween(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    @Override
    public void computeScroll() {
        // 间隔着产生
        if (launchedCount != petalsPerLayer * layerCount) {
            // Launching stops once launchedCount equals the number of hearts placed, while
            // updateFlowers below keeps running so hearts already launched finish their drift.
            launchFlowers();
        }
        updateFlowers();
        super.computeScroll();
    }


    private void updateFlowers() {
        for (int i = 0; i < flowers.size(); i++) {
            FlowerItem fllower = flowers.get(i);
            Scroller scroller = flowerScrollers.get(fllower);
            if (scroller != null) {
                if (scroller.computeScrollOffset()) {
                    int currX = scroller.getCurrX();
                    fllower.setValue((float) currX / (float) 1000.0);
                }
                // Removing the finished heart shifts later items down, so i is stepped back to
                // avoid skipping one.
                if (scroller.isFinished()) {
                    flowerScrollers.remove(fllower);
                    flowers.remove(fllower);
                    i--;
                }
            }
        }
    }


    protected void launchFlowers() {
        if (driftScroller != null && !driftScroller.isFinished()) {
            if (driftScroller.computeScrollOffset()) {
                int currentX = driftScroller.getCurrX();
                for (FlowerItem flower : flowers) {
                    // A heart launches once the drift scroller's x passes its start x. Its end
                    // point is at x 0 and rowStep * launchedCount below its start, so the third
                    // heart launched drops 3 * rowStep, e.g. 456 pixels with rowStep 152.
                    if (flower.getPath() == null && currentX > flower.getStartX()) {
                        Path path = new Path();
                        flower.setEndX(0);
                        launchedCount++;
                        flower.setEndY(rowStep * launchedCount + flower.getStartY());
                        Logger.getInstance().log("drawLine---" + flower.getEndY());
                        buildCurve(path, flower);
                        flower.setPath(path);
                        // 每个粒子一个 scroller
                        flowerScroller = new Scroller(getContext());
                        flowerScroller.forceFinished(true);
                        // 进度从 0 到 1000，computeScroll 中换算成 0~1
                        flowerScroller.startScroll(0, 0, 1000, 1000, scrollDuration);
                        // Registering the Scroller is what lets updateFlowers advance and finally
                        // remove this heart.
                        flowerScrollers.put(flower, flowerScroller);
                    }
                }
            }
        }
        postInvalidate();
    }

    private void buildCurve(Path path, FlowerItem flower) {
        // The quadratic curve's control point is random, with x in [0, startX) and y between the
        // start and end heights. randomBetween therefore needs startX of at least 1 and endY at
        // least one whole pixel below startY.
        path.moveTo(flower.getStartX(), flower.getStartY());
        int ctx = randomBetween(0, (int) flower.getStartX());
        int cty = randomBetween((int) flower.getStartY(), (int) (flower.getEndY()));
        path.quadTo(ctx, cty, flower.getEndX(), flower.getEndY());
    }
}
