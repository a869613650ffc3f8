// Stands in for androidx.navigation:navigation-ui-ktx 2.3.5 (Toolbar.setupWithNavController,
// AppCompatActivity.setupActionBarWithNavController), which the Maven registry here does not serve; delegates to NavigationUI.
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

/**
 * Unlike navigation-ui-ktx, it takes no AppBarConfiguration argument and always builds one from
 * the graph.
 */
fun Toolbar.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController, AppBarConfiguration.Builder(navController.graph).build())

fun AppCompatActivity.setupActionBarWithNavController(navController: NavController) =
    NavigationUI.setupActionBarWithNavController(this, navController)
