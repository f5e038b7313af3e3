package com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.User_Interface

import base.BaseActivity

/** Language selection, where the splash hands on at a first launch. Its content is not in this code. */
class SelectLanguageActivity : BaseActivity()
