package scheduler.hooks;

import java.util.concurrent.Callable;

import li.Scheduler;

import pi.ExceptionHelper;

import ri.Function;

/**
 * Hooks that can replace the schedulers in use.
 */
public final class SchedulerHooks {
  /**
   * These fields are volatile so a handler set on one thread is seen by others. Each reader copies
   * the field to a local once, so a concurrent reset cannot turn it null between the check and the
   * call.
   */
  public static volatile Function<Callable<Scheduler>, Scheduler> initHandler;
  public static volatile Function<Scheduler, Scheduler> handler;

  /**
   * Applies a handler to a value.
   *
   * @param <T> the value type.
   * @param <R> the return type.
   * @param f the handler to use.
   * @param value the value to pass.
   * @return the value returned by the handler.
   */
  public static <T, R> R applyHandler(Function<T, R> f, T value) {
    // Anything the handler throws, checked exceptions included, is rethrown via
    // ExceptionHelper.propagate, so callers need no throws clause.
    try {
      return f.apply(value);
    } catch (Throwable exc) {
      throw ExceptionHelper.propagate(exc);
    }
  }

  /**
   * Applies an init handler to a scheduler callable.
   *
   * @param f the handler to use.
   * @param c the callable to pass.
   * @return the non-null value returned by the handler.
   */
  public static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> c) {
    Scheduler scheduler = applyHandler(f, c);
    // A handler that returns null fails here, not later at the point of use.
    if (scheduler == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return scheduler;
  }

  /**
   * Calls the scheduler callable directly.
   *
   * @param c the callable to call.
   * @return the non-null value returned by the callable.
   */
  public static Scheduler callDirect(Callable<Scheduler> c) {
    // The null check sits inside the try, so its exception also passes through propagate.
    try {
      Scheduler scheduler = c.call();
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable exc) {
      throw ExceptionHelper.propagate(exc);
    }
  }

  /**
   * Creates a scheduler from the given callable, through the init handler if one is set.
   *
   * @param defaultScheduler the callable creating the default scheduler, not null
   * @return the scheduler returned by the init handler, or by the callable if none is set
   */
  public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
    // Null is rejected before any handler runs, so handlers never receive null.
    if (defaultScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    Function<Callable<Scheduler>, Scheduler> f = initHandler;
    if (f == null) {
      return callDirect(defaultScheduler);
    }
    return applyInitHandler(f, defaultScheduler);
  }

  /**
   * Returns the replacement scheduler (if any) to use.
   *
   * @param actualScheduler the scheduler to check for replacement
   * @return the value returned by the handler, or the given scheduler if none is set
   */
  public static Scheduler decorateScheduler(Scheduler actualScheduler) {
    if (actualScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    Function<Scheduler, Scheduler> f = handler;
    if (f == null) {
      return actualScheduler;
    }
    return applyHandler(f, actualScheduler);
  }

}
