/*
 * Blurs part of an ARGB int array in place with a triangular moving-window (stack) blur applied to
 * red, green and blue separately. Each row or column keeps a circular stack of the 2·radius+1
 * pixels under the window. It also keeps three running totals per channel: the weighted sum, the
 * out half (centre and left) and the in half (right), so each one-pixel move costs the same work
 * whatever the radius. Edges are clamped by repeating the first and last pixel. Alpha is copied
 * from the pixel being written. Tasks of the same mode write disjoint rows or columns, so they can
 * run concurrently.
 */
package app.ads2;

import java.util.concurrent.Callable;

/**
 * One chunk of a two-pass stack blur over an ARGB pixel array.
 *
 * <p>Mode 1 blurs a band of rows, mode 2 a band of columns; {@code part} selects which of the
 * {@code threadCount} equal bands this instance covers.</p>
 */
public final class PixelBlurTask implements Callable<Object> {
    public final int[] pixels;
    public final int width;
    public final int height;
    public final int radius;
    public final int threadCount;
    public final int part;
    public final int mode;

    public PixelBlurTask(int width, int height, int radius, int threadCount, int[] pixels, int part, int mode) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.threadCount = threadCount;
        this.part = part;
        this.mode = mode;
    }

    @Override
    public Object call() {
        int r;
        int g;
        int b;
        int wm = this.width - 1;
        int hm = this.height - 1;
        // Window length. For radius 2 this gives 5 stack slots, with weights 1,2,3,2,1 summing to
        // 9.
        int div = (this.radius * 2) + 1;
        // Each output channel is the weighted sum times mul_sum, shifted right by shr_sum and
        // masked to 8 bits. Both constants are looked up by radius, so radius must be a valid
        // index into ErrorReporter's tables.
        int mul_sum = ErrorReporter.mulTable[this.radius];
        int shr_sum = ErrorReporter.shrTable[this.radius];
        // Circular buffer of the pixels currently in the window. It keeps the original values of
        // pixels that have already been overwritten, which is what lets each pass run in place.
        int[] stack = new int[div];
        int[] pixels = this.pixels;
        int p1;
        int sp;
        int stackpointer;
        int sir;
        int p2;
        // Modes 1 and 2 split work the same way, by integer band bounds.
        if (this.mode == 1) {
            // Horizontal pass: iterate over rows.
            int y1 = (this.part * this.height) / this.threadCount;
            // For example, height 10 over 3 tasks gives rows 0-2, 3-5 and 6-9, so every row is
            // covered exactly once.
            int y2 = ((this.part + 1) * this.height) / this.threadCount;
            while (y1 < y2) {
                int yi = width * y1;
                long rsum = 0;
                long gsum = 0;
                long bsum = 0;
                long rout = 0;
                long gout = 0;
                long bout = 0;
                int i = 0;
                // Left half of the window: the first pixel fills slots 0..radius with weights
                // 1..radius+1, which clamps the left edge. rout holds its unweighted total.
                while (true) {
                    int radius = this.radius;
                    if (i > radius) {
                        break;
                    }
                    stack[i] = pixels[yi];
                    r = (pixels[yi] >>> 16) & 255;
                    g = (pixels[yi] >>> 8) & 255;
                    b = pixels[yi] & 255;
                    long rbs = r * (i + 1);
                    rsum += rbs;
                    long gbs = g * (i + 1);
                    gsum += gbs;
                    long bbs = b * (i + 1);
                    bsum += bbs;
                    rout += r;
                    gout += g;
                    bout += b;
                    i++;
                }
                long rin = 0;
                long gin = 0;
                long bin2 = 0;
                int i3 = 1;
                int sp2 = yi;
                // Right half of the window: pixels 1..radius to the right, with weights radius
                // down to 1. sp2 stops advancing at the row end, so rows narrower than the radius
                // repeat the last pixel.
                while (i3 <= this.radius) {
                    if (i3 <= wm) {
                        sp2++;
                    }
                    stack[this.radius + i3] = pixels[sp2];
                    r = (pixels[sp2] >>> 16) & 255;
                    g = (pixels[sp2] >>> 8) & 255;
                    b = pixels[sp2] & 255;
                    long rbs2 = r * ((this.radius + 1) - i3);
                    rsum += rbs2;
                    long gbs2 = g * ((this.radius + 1) - i3);
                    gsum += gbs2;
                    long bbs2 = b * ((this.radius + 1) - i3);
                    bsum += bbs2;
                    rin += r;
                    gin += g;
                    bin2 += b;
                    i3++;
                }
                // p1 is the column of the newest pixel in the window, capped at the last column,
                // and sp is its array index.
                if (this.radius > wm) {
                    p1 = wm;
                } else {
                    p1 = this.radius;
                }
                sp = p1 + yi;
                stackpointer = this.radius;
                for (int x = 0; x < width; x++) {
                    // The output keeps the pixel's alpha byte and replaces RGB with the scaled
                    // sums.
                    pixels[yi] = (pixels[yi] & 0xff000000) | ((int) (((rsum * ((long) mul_sum)) >>> shr_sum) & 255) << 16) | ((int) (((gsum * ((long) mul_sum)) >>> shr_sum) & 255) << 8) | ((int) (((bsum * ((long) mul_sum)) >>> shr_sum) & 255) << 0);
                    yi++;
                    // Each one-pixel step for radius 1, with pixels a,b,c,d: the sum is a+2b+c,
                    // out is a+b and in is c. Subtracting out leaves b+c. Dropping a from out and
                    // adding d to in makes the sum b+2c+d. Then c moves from in to out.
                    rsum -= rout;
                    gsum -= gout;
                    bsum -= bout;
                    // sir is the slot of the pixel leaving on the left, radius slots behind the
                    // centre and wrapped by one addition of div. The incoming pixel then reuses
                    // that slot.
                    sir = (stackpointer - this.radius) + div;
                    if (sir >= div) {
                        sir -= div;
                    }
                    rout -= (stack[sir] >>> 16) & 255;
                    gout -= (stack[sir] >>> 8) & 255;
                    bout -= stack[sir] & 255;
                    // The incoming pixel advances until the row end, after which the last pixel
                    // repeats, which clamps the right edge.
                    if (p1 < wm) {
                        sp++;
                        p1++;
                    }
                    rin += (stack[sir] = pixels[sp]) >>> 16 & 255;
                    gin += (stack[sir] >>> 8) & 255;
                    bin2 += stack[sir] & 255;
                    rsum += rin;
                    gsum += gin;
                    bsum += bin2;
                    // The centre moves to the next slot, and that slot's pixel switches from the
                    // in half to the out half.
                    stackpointer++;
                    if (stackpointer >= div) {
                        stackpointer = 0;
                    }
                    rout += (stack[stackpointer] >>> 16) & 255;
                    gout += (stack[stackpointer] >>> 8) & 255;
                    bout += stack[stackpointer] & 255;
                    rin -= ((stack[stackpointer] >>> 16) & 255);
                    gin -= (stack[stackpointer] >>> 8) & 255;
                    bin2 -= stack[stackpointer] & 255;
                }
                y1++;
            }
        } else if (this.mode == 2) {
            // Vertical pass: iterate over columns.
            int x1 = (this.part * width) / this.threadCount;
            // The same integer band split, applied to columns.
            int x2 = ((this.part + 1) * width) / this.threadCount;
            while (x1 < x2) {
                long rsum2 = 0;
                long gsum2 = 0;
                long bsum2 = 0;
                long rout2 = 0;
                long gout2 = 0;
                long bout2 = 0;
                for (int i4 = 0; i4 <= this.radius; i4++) {
                    stack[i4] = pixels[x1];
                    r = (pixels[x1] >>> 16) & 255;
                    g = (pixels[x1] >>> 8) & 255;
                    b = pixels[x1] & 255;
                    long rbs3 = r * (i4 + 1);
                    rsum2 += rbs3;
                    long gbs3 = g * (i4 + 1);
                    gsum2 += gbs3;
                    long bbs3 = b * (i4 + 1);
                    bsum2 += bbs3;
                    rout2 += r;
                    gout2 += g;
                    bout2 += b;
                }
                int yi2 = x1;
                long rin2 = 0;
                long gin2 = 0;
                long bin3 = 0;
                int i5 = 1;
                // This sets up the right half down the column in the same way. Adding width moves
                // one row, and yi2 stops at the bottom row for short columns.
                while (i5 <= this.radius) {
                    if (i5 <= hm) {
                        yi2 += width;
                    }
                    stack[this.radius + i5] = pixels[yi2];
                    r = (pixels[yi2] >>> 16) & 255;
                    g = (pixels[yi2] >>> 8) & 255;
                    b = pixels[yi2] & 255;
                    long rbs4 = r * ((this.radius + 1) - i5);
                    rsum2 += rbs4;
                    long gbs4 = g * ((this.radius + 1) - i5);
                    gsum2 += gbs4;
                    long bbs4 = b * ((this.radius + 1) - i5);
                    bsum2 += bbs4;
                    rin2 += r;
                    gin2 += g;
                    bin3 += b;
                    i5++;
                }
                if (this.radius > hm) {
                    p2 = hm;
                } else {
                    p2 = this.radius;
                }
                // sp indexes the newest pixel in the window, at row p2 of column x1.
                sp = x1 + (p2 * width);
                stackpointer = this.radius;
                yi2 = x1;
                // The sliding update is the same as in the row pass, except that the output and
                // source indexes step by width.
                for (int y = 0; y < this.height; y++) {
                    pixels[yi2] = (pixels[yi2] & 0xff000000) | ((int) (((rsum2 * ((long) mul_sum)) >>> shr_sum) & 255) << 16) | ((int) (((gsum2 * ((long) mul_sum)) >>> shr_sum) & 255) << 8) | ((int) (((bsum2 * ((long) mul_sum)) >>> shr_sum) & 255) << 0);
                    yi2 += width;
                    rsum2 -= rout2;
                    gsum2 -= gout2;
                    bsum2 -= bout2;
                    sir = (stackpointer - this.radius) + div;
                    if (sir >= div) {
                        sir -= div;
                    }
                    rout2 -= (stack[sir] >>> 16) & 255;
                    gout2 -= (stack[sir] >>> 8) & 255;
                    bout2 -= stack[sir] & 255;
                    if (p2 < hm) {
                        sp += width;
                        p2++;
                    }
                    rin2 += (stack[sir] = pixels[sp]) >>> 16 & 255;
                    gin2 += (stack[sir] >>> 8) & 255;
                    bin3 += stack[sir] & 255;
                    rsum2 += rin2;
                    gsum2 += gin2;
                    bsum2 += bin3;
                    stackpointer++;
                    if (stackpointer >= div) {
                        stackpointer = 0;
                    }
                    rout2 += (stack[stackpointer] >>> 16) & 255;
                    gout2 += (stack[stackpointer] >>> 8) & 255;
                    bout2 += stack[stackpointer] & 255;
                    rin2 -= ((stack[stackpointer] >>> 16) & 255);
                    gin2 -= (stack[stackpointer] >>> 8) & 255;
                    bin3 -= stack[stackpointer] & 255;
                }
                x1++;
            }
        }
        // Any mode other than 1 or 2 leaves the array untouched. The result is always null,
        // because the work is done on the shared array.
        return null;
    }
}
