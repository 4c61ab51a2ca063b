package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Builds a top-to-bottom gradient shader for a ShapeDrawable from one base color. A new shader is
 * made whenever the drawable is resized, so the gradient spans the current height.
 */
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final int color;

    public GradientShaderFactory(int color) {
        this.color = color;
    }

    @Override // android.graphics.drawable.ShapeDrawable.ShaderFactory
    public final Shader resize(int width, int height) {
        // Vertical fade from fully transparent through 70% alpha to the solid color
        int transparentColor = 0xffffff & this.color;
        int translucentColor = 0xb3000000 | transparentColor;
        int solidColor = this.color;
        int[] colors = {transparentColor, translucentColor, solidColor, solidColor};
        // The gradient fades in over the top third. It is fully solid from 58% down, and CLAMP
        // repeats the end colors outside the range 0 to height.
        float[] positions = {0.0f, 0.33f, 0.58f, 1.0f};
        return new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, positions, Shader.TileMode.CLAMP);
    }
}
