package com.obmebex.gdx.entity.component;

/**
 * 组件标记接口：可按类型挂到 {@link ComponentHolder} 上
 */
public interface Component {
}
