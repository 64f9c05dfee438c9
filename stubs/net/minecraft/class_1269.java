package net.minecraft;

/** Stand-in for Minecraft's ActionResult; field_5812 is SUCCESS. */
public enum class_1269 { field_5812 }
