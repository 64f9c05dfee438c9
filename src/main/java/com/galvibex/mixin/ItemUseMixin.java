/*
 * Wraps use, useOnBlock, finishUsing and onStoppedUsing on class_1799 with ConsumeContext.enter at
 * HEAD and exit at RETURN. As a result, ItemStackMixin's decrement check sees an active use for
 * the whole call. Nested calls raise the depth further and unwind as each one returns. With
 * require = 0, a missing target method does not stop the mixin from applying.
 */
package com.galvibex.mixin;

import com.galvibex.ConsumeContext;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemUseMixin {
    @Inject(method = "use", at = @At("HEAD"), require = 0)
    private void galvibex$useEnter(class_1937 world, class_1657 player, class_1268 hand, CallbackInfoReturnable<?> cir) {
        ConsumeContext.enter();
    }

    /**
     * Pairs with the HEAD injection above; each enter needs one matching exit, or isConsuming
     * stays true on this thread after the call.
     */
    @Inject(method = "use", at = @At("RETURN"), require = 0)
    private void galvibex$useExit(class_1937 world, class_1657 player, class_1268 hand, CallbackInfoReturnable<?> cir) {
        ConsumeContext.exit();
    }

    @Inject(method = "useOnBlock", at = @At("HEAD"), require = 0)
    private void galvibex$useOnBlockEnter(class_1838 ctx, CallbackInfoReturnable<?> cir) {
        ConsumeContext.enter();
    }

    @Inject(method = "useOnBlock", at = @At("RETURN"), require = 0)
    private void galvibex$useOnBlockExit(class_1838 ctx, CallbackInfoReturnable<?> cir) {
        ConsumeContext.exit();
    }

    /**
     * finishUsing returns a class_1799, so its callback is a typed CallbackInfoReturnable, whereas
     * onStoppedUsing is void and takes CallbackInfo.
     */
    @Inject(method = "finishUsing", at = @At("HEAD"), require = 0)
    private void galvibex$finishUsingEnter(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        ConsumeContext.enter();
    }

    @Inject(method = "finishUsing", at = @At("RETURN"), require = 0)
    private void galvibex$finishUsingExit(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        ConsumeContext.exit();
    }

    @Inject(method = "onStoppedUsing", at = @At("HEAD"), require = 0)
    private void galvibex$onStoppedUsingEnter(class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        ConsumeContext.enter();
    }

    @Inject(method = "onStoppedUsing", at = @At("RETURN"), require = 0)
    private void galvibex$onStoppedUsingExit(class_1937 world, class_1309 user, int remainingUseTicks, CallbackInfo ci) {
        ConsumeContext.exit();
    }
}
