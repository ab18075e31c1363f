// Stand-in for the host (Minecraft): the buffers renderers draw into; the stand-in draws nothing and records the render types asked for.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class MultiBufferSource {
    public final List<RenderType> requested = new ArrayList<>();

    public void getBuffer(RenderType type) { requested.add(type); }
}
