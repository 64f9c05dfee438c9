package net.minecraft;

/** Stand-in for Minecraft's ItemUsageContext. */
public class class_1838 {}
