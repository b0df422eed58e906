/*
 * Shows stored patients in a vertical list. The activity gets its view model through a factory
 * built from the application's repository, attaches an empty adapter, then loads patients in a
 * coroutine and hands them to the adapter.
 */
package com.quatatia.healthscreen.db

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.healthscreen.MyApplication
import com.quatatia.healthscreen.R
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private val userViewModel: UserViewModel by viewModels {
        UserViewModelFactory((application as MyApplication).repository)
    }

    private lateinit var userAdapter: UserAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userexp)

        val recyclerView: RecyclerView = findViewById(R.id.recyclerViewUsers)
        recyclerView.layoutManager = LinearLayoutManager(this)

        userAdapter = UserAdapter(emptyList())
        recyclerView.adapter = userAdapter
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed; until it
        // returns, the list stays empty.
        lifecycleScope.launch { userAdapter.setUsers(userViewModel.fetchPatients()) }
    }

}
