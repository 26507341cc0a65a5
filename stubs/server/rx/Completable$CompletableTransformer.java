package rx;


/**
 * Replacement of the RxJava 1.1 interface rx.Completable.CompletableTransformer, gone from RxJava
 * 1.3.8, so that rxlifecycle 0.6.1 (built against 1.1) links.
 */
public interface Completable$CompletableTransformer extends rx.functions.Func1<Completable, Completable> {
}
