/*
 * Pulls textured sprites toward a fixed color. The fragment stage blends each texel's red, green
 * and blue with the filter color by a weight and keeps the texel's own alpha. The constructor
 * stores the caller's Color reference and wraps the weight in a FloatObject. apply runs the base
 * setup and then uploads both, so edits to that Color object or to the holder from getFilterAlpha
 * show up on the next apply.
 */
package app.shader;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.tween.target.FloatObject;

/**
 * 颜色滤镜
 */
public class ColorFilterShader extends BaseShader {

	/**
	 * 滤镜颜色对象
	 */
	private Color filterColor;

	/**
	 * 滤镜透明度(0.0 ~ 1.0, 1.0为完全显示滤镜颜色, 0.0为完全显示原色)
	 */
	private FloatObject filterAlpha;

	/**
	 * 构造函数
	 */
	public ColorFilterShader(Color filterColor, float alpha) {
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
				+ "}", FRAGMENT_SOURCE3);

		this.filterColor = filterColor;
		// The weight is not clamped here, so values outside 0 to 1 push the blend past either end.
		this.filterAlpha = new FloatObject(alpha);
	}

	@Override
	public void apply() {
		super.apply();

		// The whole Color is passed as a vec4, but the fragment stage reads only its red, green
		// and blue.
		setColorUniform("u_filter_color", filterColor);
		setFloatUniform("u_filter_alpha", filterAlpha.value);
	}

	public FloatObject getFilterAlpha() {
		return filterAlpha;
	}

	/**
	 * v_color is declared, but the output uses only the texture and the filter, so the batch tint
	 * does not change the result. Example: texel (1, 0, 0, 1), a blue filter and weight 0.25 give
	 * r = 1*0.75 + 0*0.25 = 0.75, g = 0, b = 0*0.75 + 1*0.25 = 0.25 and alpha 1.
	 */
	private static final String FRAGMENT_SOURCE3 = "" + //
			"#ifdef GL_ES\n" //
			+ "precision mediump float;\n" //
			+ "precision mediump int;\n" //
			+ "#endif\n" //
			+ "\n" //
			+ "// default uniforms\n" //
			+ "uniform sampler2D u_texture;\n" //
			+ "\n" //
			+ "// custom uniforms\n" //
			+ "uniform vec4 u_filter_color;\n" //
			+ "uniform float u_filter_alpha;\n" //
			+ "\n" //
			+ "// variables passed in from vertex shader\n" //
			+ "varying vec2 v_position;\n" //
			+ "varying vec2 v_uv;\n" //
			+ "varying vec4 v_color;\n" //
			+ "\n" //
			+ "void main() {\n" //
			+ "    // get texture color\n" //
			+ "    vec4 textureColor = texture2D(u_texture, v_uv);\n" //
			+ "\n" //
			+ "    // apply color filter\n" //
			+ "    float r = textureColor.r * (1.0 - u_filter_alpha) + u_filter_color.r * u_filter_alpha;\n" //
			+ "    float g = textureColor.g * (1.0 - u_filter_alpha) + u_filter_color.g * u_filter_alpha;\n" //
			+ "    float b = textureColor.b * (1.0 - u_filter_alpha) + u_filter_color.b * u_filter_alpha;\n" //
			+ "\n" //
			+ "    // calculate fragment color\n" //
			+ "    gl_FragColor = vec4(r, g, b, textureColor.a);\n" //
			+ "}";

}
