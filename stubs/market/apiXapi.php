[
  {"id": "1", "progTitle": "Notes", "progCover": "http://market.example/covers/notes.png",
   "progLink": "http://market.example/apps/notes.apk", "Gplay": "0"},
  {"id": "2", "progTitle": "Chess", "progCover": "http://market.example/covers/chess.png",
   "progLink": "org.example.chess", "Gplay": "1"}
]
