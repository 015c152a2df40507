// Stand-in for the XRecyclerView library's ProgressStyle (com.jcodecraeer.xrecyclerview), which no
// registry serves. Only the constants the app names; the stand-in list draws no progress animation.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallRotate = 21;
    public static final int BallSpinFadeLoader = 22;
}
