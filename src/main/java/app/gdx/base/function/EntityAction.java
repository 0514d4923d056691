package app.gdx.base.function;

import java.util.function.Consumer;

/**
 * 对一个实体（或其他对象）执行的动作；也是 {@link Consumer}，可直接用于 forEach
 */
@FunctionalInterface
public interface EntityAction<T> extends Consumer<T> {
}
