// Stand-in for the game's container screen: drawing it with a stack under the mouse draws that stack's
// tooltip, printed here in place of the game's rendering.
package net.minecraft.client.gui.inventory;

import net.minecraft.item.ItemStack;

public class GuiContainer {
    public ItemStack hoveredStack;

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (hoveredStack != null) {
            this.drawItemStackTooltip(hoveredStack, mouseX, mouseY);
        }
    }

    protected void drawItemStackTooltip(ItemStack stack, int x, int y) {
        System.out.println("Vanilla tooltip: " + stack + " at " + x + "," + y);
    }
}
