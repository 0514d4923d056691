package com.obmebex.gdx.entity.component;

/**
 * 挂在实体上的组件
 */
public interface EntityComponent extends Component {
}
