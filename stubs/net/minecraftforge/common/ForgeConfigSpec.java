// Stand-in for Forge's ForgeConfigSpec: defaults (no file); a test may set a value.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder comment(String comment) { return this; }
        /**
         * Ignores min and max, which Forge enforces.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class IntValue {
        private Integer value;

        private IntValue(Integer value) { this.value = value; }
        public Integer get() { return value; }
        public void set(Integer value) { this.value = value; }
    }
}
