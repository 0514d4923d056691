/*
 * Fades textured sprites toward gray. The fragment stage tints the texel by the batch color, takes
 * the plain average of its red, green and blue, and blends each channel toward that average by a
 * weight. Alpha is left unchanged. The weight is a FloatObject built from the constructor argument
 * and uploaded by apply after the base setup. It is reachable through both the public field and
 * the getter, and a change through either one affects the next apply.
 */
package app.shader;

import com.obmebex.gdx.tween.target.FloatObject;

/**
 * 灰度渐进
 */
public class GrayscaleShader extends BaseShader {

	public FloatObject grayscaleAlpha;

	public GrayscaleShader(float alpha) {
		// Defining LIBGDX at the top selects the libGDX attribute path, and the preprocessor drops
		// the THREE sections.
		super("" + //
				"#define LIBGDX\n" //
				+ "\n" //
				+ "#ifdef LIBGDX\n" //
				+ "// default libgdx attributes\n" //
				+ "attribute vec4 a_position; // pixel position\n" //
				+ "attribute vec2 a_texCoord0; // region position\n" //
				+ "attribute vec4 a_color; // batch color\n" //
				+ "\n" //
				+ "// default libgdx uniforms\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "#endif\n" //
				+ "\n" //
				+ "#ifdef THREE\n" //
				+ "// default three.js attributes\n" //
				+ "attribute vec3 position; // pixel position\n" //
				+ "attribute vec2 uv; // region position\n" //
				+ "\n" //
				+ "// default three.js attributes for normal map\n" //
				+ "// attribute vec3 normal;\n" //
				+ "// attribute vec2 uv2;\n" //
				+ "\n" //
				+ "// default three.js uniforms available to both fragment and vertex shader\n" //
				+ "uniform mat4 modelMatrix;\n" //
				+ "uniform mat4 modelViewMatrix;\n" //
				+ "uniform mat4 projectionMatrix;\n" //
				+ "uniform mat4 viewMatrix;\n" //
				+ "uniform mat3 normalMatrix;\n" //
				+ "uniform vec2 uvScale;\n" //
				+ "\n" //
				+ "// default shaderforg uniforms\n" //
				+ "uniform vec3 cameraPosition;\n" //
				+ "uniform float time;\n" //
				+ "#endif\n" //
				+ "\n" //
				+ "// variables passed to fragment shader\n" //
				+ "varying vec2 v_position;\n" //
				+ "varying vec2 v_uv;\n" //
				+ "varying vec4 v_color;\n" //
				+ "\n" //
				+ "void main() {\n" //
				+ "    // pass attributes to vertex fragment\n" //
				+ "    #ifdef LIBGDX\n" //
				+ "        v_position = a_position.xy;\n" //
				+ "        v_uv = a_texCoord0;\n" //
				+ "        v_color = a_color;        \n" //
				+ "        gl_Position =  u_projTrans * a_position;\n" //
				+ "    #endif\n" //
				+ "    #ifdef THREE\n" //
				+ "        v_position = position.xy;\n" //
				+ "        v_uv = uv;\n" //
				+ "        v_color = vec4(1,1,1,1); // color is conditional on three.js        \n" //
				+ "        gl_Position = projectionMatrix * modelViewMatrix * vec4(position, 1.0);\n" //
				+ "    #endif\n" //
				+ "}", FRAGMENT_SOURCE4);

		// A weight of 0 keeps the tinted colors and 1 gives full gray. Nothing here clamps the
		// value.
		grayscaleAlpha = new FloatObject(alpha);
	}

	@Override
	public void apply() {
		super.apply();

		setFloatUniform("u_grayscale_alpha", grayscaleAlpha.value);
	}

	public FloatObject getGrayscaleAlpha() {
		return grayscaleAlpha;
	}

	/**
	 * The three channels count equally in the average. Example: tinted texel (0.9, 0.3, 0.0) has
	 * grey 0.4. With weight 0.5, red becomes 0.9*0.5 + 0.4*0.5 = 0.65, green becomes 0.35 and blue
	 * becomes 0.2, while alpha stays the same.
	 */
	private static final String FRAGMENT_SOURCE4 = "" + //
			"#ifdef GL_ES\n" //
			+ "precision mediump float;\n" //
			+ "precision mediump int;\n" //
			+ "#endif\n" //
			+ "\n" //
			+ "// default uniforms\n" //
			+ "uniform sampler2D u_texture;\n" //
			+ "\n" //
			+ "// custom uniforms\n" //
			+ "uniform float u_grayscale_alpha;\n" //
			+ "\n" //
			+ "// variables passed in from vertex shader\n" //
			+ "varying vec2 v_position;\n" //
			+ "varying vec2 v_uv;\n" //
			+ "varying vec4 v_color;\n" //
			+ "\n" //
			+ "void main() {\n" //
			+ "    // get texture color\n" //
			+ "    vec4 textureColor = v_color * texture2D(u_texture, v_uv);\n" //
			+ "\n" //
			+ "    // convert color to gray scale\n" //
			+ "    float grey = (textureColor.r + textureColor.g + textureColor.b) / 3.0;\n" //
			+ "\n" //
			+ "    // apply grayscale\n" //
			+ "    float r = textureColor.r * (1.0 - u_grayscale_alpha) + grey * u_grayscale_alpha;\n" //
			+ "    float g = textureColor.g * (1.0 - u_grayscale_alpha) + grey * u_grayscale_alpha;\n" //
			+ "    float b = textureColor.b * (1.0 - u_grayscale_alpha) + grey * u_grayscale_alpha;\n" //
			+ "\n" //
			+ "    // calculate fragment color\n" //
			+ "    gl_FragColor = vec4(r, g, b, textureColor.a);\n" //
			+ "}";
}
