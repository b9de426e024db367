/*
 * An abstract base that declares no members, so subclasses must still implement every callback.
 */
package com.welvebex.base.inter;

public abstract class AbstractThirdBaseInterface implements ThirdBaseInterface {
}
