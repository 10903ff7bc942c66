// Stand-in for the com.mycomm MyConveyor task library (not served by any registry): a unit of
// work that TaskQueue runs off the main thread.
package com.mycomm.MyConveyor.core;

public interface Task {
    void runTask();
}
