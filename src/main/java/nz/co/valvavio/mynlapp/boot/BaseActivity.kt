package nz.co.valvavio.mynlapp.boot

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the start-up screens. Unlike the screens behind AbstractBaseActivity it takes no injected
 * base fields, so the splash screen can run before the user, cart and store state are loaded.
 */
abstract class BaseActivity : AppCompatActivity()
