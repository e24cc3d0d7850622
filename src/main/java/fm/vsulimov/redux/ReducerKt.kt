package fm.vsulimov.redux
