/*
 * Marker interfaces that narrow EntityAction; the nested Callback, Each and Action declare no
 * method, so any Consumer-shaped lambda fits each of them.
 */
package app.gdx.base.function;

/**
 * 逐个处理实体的回调；各嵌套类型都是 {@link EntityAction}
 */
@FunctionalInterface
public interface EntityConsumer<T> extends EntityAction<T> {

    @FunctionalInterface
    interface Callback<T> extends EntityConsumer<T> {
    }

    @FunctionalInterface
    interface Each<T> extends EntityConsumer<T> {
    }

    @FunctionalInterface
    interface Action<T> extends EntityConsumer<T> {
    }
}
