/*
 * Draws textured sprites with an extra opacity factor. The vertex stage passes the libGDX batch
 * attributes through, and the fragment stage multiplies all four channels of the tinted texel by
 * u_alpha. The factor is held in a mutable FloatObject that starts at 1. Each apply call runs the
 * base setup and then uploads the current value, so changes made through getAlpha take effect on
 * the next apply.
 */
package app.shader;

import com.obmebex.gdx.tween.target.FloatObject;

/**
 * 调节透明度
 */
public class AlphaShader extends BaseShader {

	/**
	 * 透明度
	 */
	private FloatObject alpha = new FloatObject(1);

	public AlphaShader() {
		// The source defines LIBGDX itself, so only the libGDX attribute block and branch compile.
		// The preprocessor drops the THREE sections.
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
				+ "}", FRAGMENT_SOURCE2);
	}

	@Override
	public void apply() {
		super.apply();

		// The uniform is set after super.apply, and its name must match the u_alpha declaration in
		// the fragment source.
		setFloatUniform("u_alpha", alpha.value);
	}

	public FloatObject getAlpha() {
		return alpha;
	}

	/**
	 * This field is static, so it is initialized when the class loads and can be passed to the
	 * superclass constructor before any instance field exists. Scaling all of rgba darkens the
	 * color along with the transparency: a white tint, texel (1, 0.5, 0, 1) and u_alpha 0.5 give
	 * (0.5, 0.25, 0, 0.5).
	 */
	private static final String FRAGMENT_SOURCE2 = "" + //
			"#ifdef GL_ES\n" //
			+ "precision mediump float;\n" //
			+ "precision mediump int;\n" //
			+ "#endif\n" //
			+ "\n" //
			+ "// default uniforms\n" //
			+ "uniform sampler2D u_texture;\n" //
			+ "\n" //
			+ "// custom uniforms\n" //
			+ "uniform float u_alpha;\n" //
			+ "\n" //
			+ "// variables passed in from vertex shader\n" //
			+ "varying vec2 v_position;\n" //
			+ "varying vec2 v_uv;\n" //
			+ "varying vec4 v_color;\n" //
			+ "\n" //
			+ "void main() {\n" //
			+ "   // get texture color\n" //
			+ "   gl_FragColor = v_color * texture2D(u_texture, v_uv);\n" //
			+ "\n" //
			+ "   // apply alpha\n" //
			+ "   gl_FragColor.rgba *= u_alpha;\n" //
			+ "}";

}
