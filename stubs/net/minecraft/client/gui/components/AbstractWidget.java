// Stand-in for Minecraft's AbstractWidget: a box and an active flag.
package net.minecraft.client.gui.components;

public abstract class AbstractWidget {
    public int x, y, width, height;
    public boolean f_93623_ = true;

    public void m_5716_(double mouseX, double mouseY) { }

    /**
     * Any button counts here; Minecraft's needs the left one.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    void bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
