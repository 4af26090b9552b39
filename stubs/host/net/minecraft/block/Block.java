// Stand-in for the game's block class: its table of blocks by id.
package net.minecraft.block;

public class Block {
    public static final Block[] field_71973_m = new Block[4096];
}
