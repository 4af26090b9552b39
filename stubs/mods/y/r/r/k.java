// Stand-in for another mod's custom font renderer, found by this name; for the tests only.
package y.r.r;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ResourceLocation;

public class k extends FontRenderer {
    public k(ResourceLocation font) {
    }
}
