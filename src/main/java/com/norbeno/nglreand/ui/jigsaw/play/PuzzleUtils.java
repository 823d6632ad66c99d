/*
 * Static helpers for a sliding puzzle whose pieces are JiImageView children of a ViewGroup,
 * numbered row by row in three columns. parseTag reads a child's tag as an int, which isSolved
 * compares against that child's getIndex value. findEmptyPiece returns the child holding no image
 * piece, and isAdjacent decides whether two grid positions touch horizontally or vertically. The
 * remaining methods read Intent extras and run property animations on a single view.
 */
package com.norbeno.nglreand.ui.jigsaw.play;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 拼图工具类
 * 提供拼图游戏所需的各种实用功能
 */
public class PuzzleUtils {

    /**
     * 解析视图标签为索引值
     * 
     * @param view 要解析的视图
     * @return 解析得到的索引值，解析失败返回-1
     */
    public static int parseTag(View view) {
        Object obj = view.getTag();
        try {
            // A null tag (toString throws NullPointerException) or non-numeric text is caught
            // below, so callers get -1 instead of an exception; a tag of "5" yields 5.
            return Integer.valueOf(obj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * 在网格中查找空的图片块
     * 
     * @param container 包含拼图图片的容器
     * @return 找到的空图片块，未找到返回null
     */
    public static JiImageView findEmptyPiece(ViewGroup container) {
        // Children are scanned in layout order and non-JiImageView children are skipped, so if
        // several pieces are empty only the earliest is returned.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof JiImageView) {
                JiImageView imageView = (JiImageView) child;
                if (imageView.getImagePiece() == null) {
                    return imageView;
                }
            }
        }
        return null;
    }

    /**
     * 从Intent中获取字符串额外值
     * 
     * @param intent 要获取值的Intent
     * @param key 键名
     * @return 获取到的字符串，若不存在返回空字符串
     */
    public static String getStringExtra(Intent intent, String key) {
        // A missing Intent, extras bundle or key falls through to the empty string, so callers
        // never receive null.
        if (intent != null) {
            if (intent.getExtras() != null) {
                String s = intent.getExtras().getString(key);
                if (s != null) {
                    return s;
                }
            }
        }
        return "";
    }

    /**
     * 播放脉冲动画效果
     * 
     * @param view 执行动画的视图
     * @param duration 动画持续时间
     * @param repeat 重复次数
     */
    public static void playPulse(View view, int duration, int repeat) {
        // 缩放X轴动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 1.4F, 1.0F});
        // The repeat count adds extra cycles, so repeat 2 plays three pulses; each keyframe list
        // ends where it starts, so restarted cycles join without a jump.
        scaleXAnim.setRepeatCount(repeat);

        // 缩放Y轴动画
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 1.4F, 1.0F});
        scaleYAnim.setRepeatCount(repeat);

        // 透明度动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.7F, 1.0F});
        alphaAnim.setRepeatCount(repeat);

        // 动画集合
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        // AnimatorSet.setDuration overrides each child's duration, so every cycle of all three
        // animators lasts duration ms and they stay in step.
        animSet.setDuration(duration);
        animSet.start();
    }

    /**
     * 带动画效果显示或隐藏视图
     * 
     * @param view 要显示/隐藏的视图
     * @param shouldShow 是否显示
     */
    public static void showWithAnimation(View view, boolean shouldShow) {
        animateVisibility(view, shouldShow, 800);
    }

    /**
     * 以动画方式显示或隐藏视图
     * 
     * @param view 要显示/隐藏的视图
     * @param shouldShow 是否显示
     * @param duration 动画持续时间
     */
    public static void animateVisibility(View view, boolean shouldShow, int duration) {
        // Offsets are computed in int arithmetic before widening to float; for left 300 and bottom
        // 450 the view slides from (-200, 300) to its laid-out place while turning twice and
        // fading in from 0.2.
        if (shouldShow) {
            // X轴平移动画
            ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 
                    new float[]{-view.getLeft() * 2 / 3, 0.0F});
            // Y轴平移动画
            ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", 
                    new float[]{view.getBottom() * 2 / 3, 0.0F});
            // 旋转动画
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 
                    new float[]{0.0F, 720.0F});
            // 透明度动画
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 
                    new float[]{0.2F, 1.0F});

            // 组合动画
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(duration);
            animSet.play(translateX).with(translateY).with(rotation).with(alpha);
            animSet.start();
            // Hiding takes the else branch, which is immediate and has no animation.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检查两个索引位置是否相邻
     * 
     * @param index1 第一个位置索引
     * @param index2 第二个位置索引
     * @return 如果两个位置相邻返回true，否则返回false
     */
    public static boolean isAdjacent(int index1, int index2) {
        // Index 4 maps to row 1, column 1.
        int row1 = index1 / 3;
        int col1 = index1 % 3;
        int row2 = index2 / 3;
        int col2 = index2 % 3;

        // Only same-row or same-column pairs one step apart count: 1 and 4 are adjacent, but 2 and
        // 3 (end of row 0 and start of row 1) are not. Diagonals such as 0 and 4, and equal
        // indexes, give false.
        if (row1 == row2) {
            // 同一行，检查列是否相邻
            if (Math.abs(col1 - col2) == 1) {
                return true;
            }
        } else if (col1 == col2) {
            // 同一列，检查行是否相邻
            if (Math.abs(row1 - row2) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查拼图是否已解决
     * 
     * @param container 包含拼图图片的容器
     * @return 如果拼图已解决返回true，否则返回false
     */
    public static boolean isSolved(ViewGroup container) {
        int childCount = container.getChildCount();
        // The last child is excluded, so with zero or one child the loop never runs and the method
        // returns true.
        int lastIndex = childCount - 1;
        
        // 检查除最后一个子视图外的每个图片块是否在正确位置
        for (int i = 0; i < lastIndex; i++) {
            View child = container.getChildAt(i);
            if (child instanceof JiImageView) {
                JiImageView imageView = (JiImageView) child;
                // An unreadable tag gives -1, which fails the check unless the index is also -1.
                int currentTag = parseTag(imageView);
                int correctIndex = imageView.getIndex();
                // 索引为-1的图片块不参与判断
                if (currentTag != correctIndex && correctIndex != -1) {
                    return false;
                }
            }
        }
        return true;
    }
}
