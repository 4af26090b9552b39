// Stand-in for Forge's overlay render event and its text phase, with the F3 screen's rows.
package net.minecraftforge.client.event;

import java.util.ArrayList;

import net.minecraftforge.event.Event;

public class RenderGameOverlayEvent extends Event {
    public static class Text extends RenderGameOverlayEvent {
        public final ArrayList<String> left;
        public final ArrayList<String> right;

        public Text(ArrayList<String> left, ArrayList<String> right) {
            this.left = left;
            this.right = right;
        }
    }
}
