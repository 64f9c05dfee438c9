/*
 * Brackets tryUseDeathProtector and tryUseTotem on class_1309 with ConsumeContext.enter and exit.
 * Any decrement of a flagged stack made inside either call is then cancelled by ItemStackMixin.
 */
package com.galvibex.mixin;

import com.galvibex.ConsumeContext;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityTotemMixin {
    @Inject(method = "tryUseDeathProtector", at = @At("HEAD"), require = 0)
    private void galvibex$totemEnter(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        ConsumeContext.enter();
    }

    @Inject(method = "tryUseDeathProtector", at = @At("RETURN"), require = 0)
    private void galvibex$totemExit(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        ConsumeContext.exit();
    }

    /**
     * Same bracketing for tryUseTotem; with require = 0, either method name may find no target
     * without failing the mixin.
     */
    @Inject(method = "tryUseTotem", at = @At("HEAD"), require = 0)
    private void galvibex$legacyTotemEnter(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        ConsumeContext.enter();
    }

    @Inject(method = "tryUseTotem", at = @At("RETURN"), require = 0)
    private void galvibex$legacyTotemExit(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        ConsumeContext.exit();
    }
}
