/*
 * Holds shared static objects of type r_2. Four fields pass a supplier to a static method of a_2,
 * and each supplier returns the object kept in its own holder class. That object is constructed
 * only when its holder class is first initialized, which happens on the first call() of its
 * supplier. The two static methods pass the stored field through a_2 again on each call rather
 * than returning it as is.
 */
package app.schedulers;

import io.reactivex.internal.schedulers.b_2;
import io.reactivex.internal.schedulers.c_2;
import io.reactivex.internal.schedulers.d_2;
import io.reactivex.internal.schedulers.j_2;
import io.reactivex.internal.schedulers.k_2;

import java.util.concurrent.Callable;

import li.r_2;
import vi.a_2;

public final class AppSchedulers {
    public static final r_2 singleScheduler = a_2.h(new SingleSchedulerSupplier());
    public static final r_2 ioScheduler = a_2.e(new IoSchedulerSupplier());
    public static final r_2 computationScheduler = a_2.f(new ComputationSchedulerSupplier());
    /**
     * Unlike the other fields, this one comes straight from k_2.d() with no supplier or holder.
     */
    public static final r_2 defaultScheduler = k_2.d();
    public static final r_2 trampolineScheduler = a_2.g(new TrampolineSchedulerSupplier());

    public static r_2 ioScheduler() {
        return a_2.p(ioScheduler);
    }

    public static r_2 computationScheduler() {
        return a_2.r(computationScheduler);
    }

    public static final class SingleSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return SingleHolder.scheduler;
        }
    }

    public static final class SingleHolder {
        /**
         * Java class initialization runs once, so every call() of SingleSchedulerSupplier gets
         * this same instance, even under concurrent first access.
         */
        public static final r_2 scheduler = new j_2();
    }

    public static final class IoSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return IoHolder.scheduler;
        }
    }

    public static final class IoHolder {
        public static final r_2 scheduler = new b_2();
    }

    public static final class ComputationSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return ComputationHolder.scheduler;
        }
    }

    public static final class ComputationHolder {
        public static final r_2 scheduler = new c_2();
    }

    public static final class TrampolineSchedulerSupplier implements Callable<r_2> {
        @Override
        public r_2 call() {
            return TrampolineHolder.scheduler;
        }
    }

    public static final class TrampolineHolder {
        public static final r_2 scheduler = new d_2();
    }
}
