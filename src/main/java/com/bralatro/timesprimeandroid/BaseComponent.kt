package com.bralatro.timesprimeandroid

/** The view side of a presenter (BasePresenter); screens add their own callbacks. */
interface BaseComponent
