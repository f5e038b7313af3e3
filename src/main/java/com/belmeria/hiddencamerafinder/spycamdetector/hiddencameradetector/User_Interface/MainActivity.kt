package com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.User_Interface

import base.BaseActivity

/** The main screen, where the splash hands on after a first launch. Its content is not in this code. */
class MainActivity : BaseActivity()
