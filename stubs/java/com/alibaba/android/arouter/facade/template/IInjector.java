// Stand-in for ARouter's older IInjector, kept as an ISyringe so arouter-api's AutowiredService can use it.
package com.alibaba.android.arouter.facade.template;

public interface IInjector extends ISyringe {
}
