package net.minecraft;

/** Stand-in for Minecraft's TypedActionResult. */
public class class_1271 {}
