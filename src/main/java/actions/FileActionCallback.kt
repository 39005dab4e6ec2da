package actions

import app.filterlist.ActionDispatcher

/** The office reader's confirmed file action, under the name its menu knows it by: ActionDispatcher kind 17. */
typealias FileActionCallback = ActionDispatcher
