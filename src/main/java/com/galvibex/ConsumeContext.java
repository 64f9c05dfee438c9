/*
 * Counts, per thread, how deeply execution is inside a tracked item-use call: enter raises the
 * depth, exit lowers it and removes the slot at zero, and isConsuming reports depth above zero.
 */
package com.galvibex;

// アイテム使用処理の実行中かどうかを、スレッドごとのネスト深度で数える。
public final class ConsumeContext {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    private ConsumeContext() {}

    public static void enter() {
        DEPTH.set(DEPTH.get() + 1);
    }

    public static void exit() {
        int d = DEPTH.get() - 1;
        if (d <= 0) {
            DEPTH.remove();
        } else {
            DEPTH.set(d);
        }
    }

    public static boolean isConsuming() {
        return DEPTH.get() > 0;
    }
}
