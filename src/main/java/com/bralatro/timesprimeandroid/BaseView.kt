package com.bralatro.timesprimeandroid

/** A presenter view (see BaseComponent) of the MVP screens built on BaseActivity. */
interface BaseView : BaseComponent
