/*
 * Cancels two class_1799 methods at their head for stacks that GalviBexCommand.isInfinite accepts.
 * decrement is stopped only while ConsumeContext reports an active use, and setDamage whenever the
 * new value exceeds the current method_7919 value.
 */
package com.galvibex.mixin;

import com.galvibex.ConsumeContext;
import com.galvibex.GalviBexCommand;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    @Inject(method = "decrement", at = @At("HEAD"), cancellable = true)
    private void galvibex$preventDecrement(int amount, CallbackInfo ci) {
        // アイテム使用処理中のみ、無限化されたスタックの減少を止める
        if (ConsumeContext.isConsuming() && GalviBexCommand.isInfinite((class_1799) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "setDamage", at = @At("HEAD"), cancellable = true)
    private void galvibex$preventSetDamage(int damage, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;
        // Example: current damage 10, so a new value of 11 is cancelled, while 9 or 10 passes
        // through.
        if (GalviBexCommand.isInfinite(self) && damage > self.method_7919()) {
            // ダメージが増える方向（耐久値の減少）のみ止め、修理方向は通す
            ci.cancel();
        }
    }
}
