package app.rx;

import io.reactivex.internal.util.e_2;

import app.stream.Source;

import app.resource.Handle;

import app.callback.AppModule;

public abstract class BlockingSource<T> extends Source<T> {
    /**
     * Hands the resulting handle to the given callback.
     *
     * @param observer receives the handle
     */
    public abstract void subscribeActual(AppModule<? super Handle> observer);

    /**
     * Reads consumer.d right after subscribeActual returns; nothing here waits beyond that call
     * itself.
     */
    public final Handle blockingGet() {
        e_2 consumer = new e_2();
        subscribeActual(consumer);
        return consumer.d;
    }
}
