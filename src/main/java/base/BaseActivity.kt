package base

import androidx.appcompat.app.AppCompatActivity

/** The superclass of the app's screens. */
open class BaseActivity : AppCompatActivity()
