// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.MKGeneralListener (map renderer; not in any
// registry). No map tiles, no key check, no Baidu service: the type of
// BMapManager.init's listener. The stand-in has no network or key state to report, so it has no
// callbacks.
package com.baidu.mapapi;

public interface MKGeneralListener {
}
