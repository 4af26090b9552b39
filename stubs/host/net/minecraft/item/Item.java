// Stand-in for the game's item class: its table of items by id.
package net.minecraft.item;

public class Item {
    public static final Item[] field_77698_e = new Item[32000];
}
