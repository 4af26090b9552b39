// Stand-in for the game's item stack: an item id and a count.
package net.minecraft.item;

public class ItemStack {
    public final int itemID;
    public final int stackSize;

    public ItemStack(int itemID, int stackSize) {
        this.itemID = itemID;
        this.stackSize = stackSize;
    }

    @Override
    public String toString() {
        return stackSize + "x item " + itemID;
    }
}
