/*
 * Stand-in for AutoInject's IAutoBow (com.eastwood.common.autoinject): code that a build-time
 * plugin injects into a target ("shoot" with the target's model). No plugin runs here.
 */
package com.eastwood.common.autoinject;

public interface IAutoBow<T> {
    void shoot(T model);
}
